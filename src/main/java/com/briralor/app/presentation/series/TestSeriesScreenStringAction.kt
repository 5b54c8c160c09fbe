package com.briralor.app.presentation.series

/** No-op `(String) -> Unit` callback. */
internal object TestSeriesScreenStringAction : (String) -> Unit {
    /**
     * Discards the query text; one shared instance serves every caller.
     */
    override fun invoke(query: String) = Unit
}
