/*
 * One test series hit from a search, with an optional description.
 */
package com.briralor.app.data.model

data class SearchSeriesItem(
    val id: Int,
    val title: String,
    val description: String?
)
