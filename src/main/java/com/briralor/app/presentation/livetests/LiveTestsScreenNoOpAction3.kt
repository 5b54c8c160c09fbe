/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.briralor.app.presentation.livetests

private object LiveTestsScreenNoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
