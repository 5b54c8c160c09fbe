/*
 * Pairs a subject name with how many materials it has, defaulting to 0.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StudySubject(
    val name: String,
    @SerializedName("material_count") val materialCount: Int = 0
)
