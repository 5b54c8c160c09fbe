/*
 * Course record; Gson maps the is_free key onto isFree, which defaults to free at price 0.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class Course(
    val id: Int,
    val title: String,
    val description: String?,
    val thumbnail: String?,
    val price: Float = 0f,
    @SerializedName("is_free") val isFree: Boolean = true
)
