package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Banner model with snake_case JSON fields.
 */
data class Banner(
    val id: Int,
    val title: String?,
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("link_url")
    val linkUrl: String?,
    @SerializedName("button_text")
    val buttonText: String?,
    val gradient: String?,
    val icon: String?
)
