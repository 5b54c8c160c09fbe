/*
 * Holds a banner's id, texts, and nullable image, button and link values.
 */
package com.briralor.app.presentation.dashboard

data class BannerUi(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val buttonText: String?,
    val linkUrl: String?
)
