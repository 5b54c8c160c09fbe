/*
 * Exam entry listed by ExamsResponse, with its category's id and name stored flat.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class Exam(
    val id: Int,
    val name: String,
    val slug: String?,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("category_id") val categoryId: Int
)
