/*
 * Gson-parsed series record: id, title, optional description, and image URL from image_url.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SeriesInfo(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("image_url") val imageUrl: String?
)
