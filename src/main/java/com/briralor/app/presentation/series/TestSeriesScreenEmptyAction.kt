/*
 * As an object it is one shared instance, so every reference compares equal.
 */
package com.briralor.app.presentation.series

/** No-op `() -> Unit` callback. */
internal object TestSeriesScreenEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
