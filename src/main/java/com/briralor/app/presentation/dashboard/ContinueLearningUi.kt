/*
 * A content flag plus recent series and PDF lists, each defaulting to empty.
 */
package com.briralor.app.presentation.dashboard

data class ContinueLearningUi(
    val hasContent: Boolean,
    val recentSeries: List<RecentSeriesUi> = emptyList(),
    val recentPdfs: List<RecentPdfUi> = emptyList()
)
