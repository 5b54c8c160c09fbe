package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

// ── Continue Learning ─────────────────────────────────────────────────────────

data class ContinueLearning(
    @SerializedName("last_test")
    val lastTest: LastTestActivity? = null,
    @SerializedName("last_pdf")
    val lastPdf: LastPdfActivity? = null,
    @SerializedName("recent_series")
    val recentSeries: List<RecentSeriesItem>? = null,
    @SerializedName("recent_pdfs")
    val recentPdfs: List<RecentPdfItem>? = null
)
