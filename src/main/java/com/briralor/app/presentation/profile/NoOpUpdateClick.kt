/*
 * Does nothing when called. It is ProfileScreen's default onUpdateClick.
 */
package com.briralor.app.presentation.profile

/**
 * Stateless callback that ignores the call. One shared instance serves every caller.
 */
internal object NoOpUpdateClick : () -> Unit {
    override operator fun invoke() = Unit
}
