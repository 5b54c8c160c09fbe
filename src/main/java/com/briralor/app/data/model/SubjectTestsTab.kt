/*
 * Pairs a total count with an optional list of SeriesTest items.
 */
package com.briralor.app.data.model

data class SubjectTestsTab(
    val total: Int = 0,
    val items: List<SeriesTest>? = null
)
