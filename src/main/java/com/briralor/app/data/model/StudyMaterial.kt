/*
 * Describes one study material entry decoded from JSON, with snake_case keys mapped by
 * SerializedName.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and title are non-null; the exam fields may be null.
 */
data class StudyMaterial(
    val id: Int,
    val title: String,
    val category: String?,
    val subject: String?,
    @SerializedName("material_type") val materialType: String?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("exam_id") val examId: Int? = null,
    @SerializedName("exam_name") val examName: String?,
    val tags: List<String> = emptyList()
)
