/*
 * Container whose test_series JSON key maps to an optional list of featured series.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class FeaturedContent(
    @SerializedName("test_series") val testSeries: List<FeaturedTestSeries>? = null
)
