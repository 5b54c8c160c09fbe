/*
 * Holds one study category; icon may be null and the material count starts at zero.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StudyCategory(
    val id: Int,
    val name: String,
    val icon: String?,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("material_count") val materialCount: Int = 0
)
