/*
 * Describes a downloadable note file decoded from JSON, with snake_case keys mapped to camelCase
 * properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Built in Kotlin with only id and title, it is a non-free pdf of size 0.
 */
data class StudyNote(
    val id: Int,
    val title: String,
    val category: String? = null,
    val description: String? = null,
    @SerializedName("file_url") val fileUrl: String? = null,
    @SerializedName("file_type") val fileType: String = "pdf",
    @SerializedName("file_size") val fileSize: Int = 0,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("download_count") val downloadCount: Int = 0,
    @SerializedName("is_free") val isFree: Boolean = false
)
