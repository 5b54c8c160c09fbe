/*
 * The seriesId argument is dropped, and every reference is the same instance.
 */
package com.briralor.app.presentation.series

/** No-op `(Int) -> Unit` callback. */
internal object TestSeriesScreenIntAction : (Int) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") seriesId: Int) = Unit
}
