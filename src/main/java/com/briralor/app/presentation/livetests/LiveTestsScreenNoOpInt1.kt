/*
 * A callback that accepts an Int, ignores it and does nothing.
 */
package com.briralor.app.presentation.livetests

private object LiveTestsScreenNoOpInt1 : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
