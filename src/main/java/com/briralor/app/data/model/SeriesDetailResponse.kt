/*
 * Reply for one series: success flag, optional error, series info, progress and its tests.
 */
package com.briralor.app.data.model

data class SeriesDetailResponse(
    val success: Boolean = false,
    val error: String? = null,
    val series: SeriesInfo? = null,
    val progress: SeriesProgress? = null,
    val tests: List<SeriesTest>? = null
)
