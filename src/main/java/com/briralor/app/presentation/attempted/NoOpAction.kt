/*
 * Shared action that does nothing when invoked and returns Unit.
 */
package com.briralor.app.presentation.attempted

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
