/*
 * A callback that takes an Int argument and discards it without any effect.
 */
package com.briralor.app.presentation.livetests

private object LiveTestsScreenNoOpInt2 : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
