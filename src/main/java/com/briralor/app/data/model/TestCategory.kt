/*
 * Describes a test category with optional slug and icon; testCount and freeCount default to zero.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class TestCategory(
    val id: Int,
    val name: String,
    val slug: String? = null,
    val icon: String? = null,
    @SerializedName("test_count") val testCount: Int = 0,
    @SerializedName("free_count") val freeCount: Int = 0
)
