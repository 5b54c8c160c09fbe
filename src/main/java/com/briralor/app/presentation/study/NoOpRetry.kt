package com.briralor.app.presentation.study

/**
 * A no-op callback object, separate from NoOpBackClick.
 */
object NoOpRetry : () -> Unit {
    override fun invoke() {

    }
}
