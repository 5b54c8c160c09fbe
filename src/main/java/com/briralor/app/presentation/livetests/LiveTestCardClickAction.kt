/*
 * Callable wrapper that runs the given onClick callback each time it is invoked.
 */
package com.briralor.app.presentation.livetests

internal class LiveTestCardClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onClick()
}
