/*
 * Holds total-material and read counts; both default to 0, giving the class a no-arg constructor.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StudyStats(
    @SerializedName("total_materials") val totalMaterials: Int = 0,
    @SerializedName("read_count") val readCount: Int = 0
)
