/*
 * Gson model of a predicted rank, percentile and summary; any field can be null when the reply
 * leaves it out.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AIPrediction(
    @SerializedName("predicted_rank") val predictedRank: Int? = null,
    val percentile: Float? = null,
    val summary: String? = null
)
