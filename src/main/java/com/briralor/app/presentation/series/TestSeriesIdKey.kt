package com.briralor.app.presentation.series

// Stable list key for a series row: its id.
private object TestSeriesIdKey : (TestSeriesUi) -> Int {
    /**
     * Keys must be unique within the list; Compose throws on a duplicate id.
     */
    override fun invoke(p1: TestSeriesUi): Int = p1.id
}
