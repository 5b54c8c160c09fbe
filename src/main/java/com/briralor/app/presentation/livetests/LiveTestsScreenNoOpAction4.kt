/*
 * A no-argument callback whose invoke returns Unit and has no effect.
 */
package com.briralor.app.presentation.livetests

private object LiveTestsScreenNoOpAction4 : () -> Unit {
    override fun invoke() = Unit
}
