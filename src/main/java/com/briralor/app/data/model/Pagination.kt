/*
 * Holds paging values: page, limit, total and the total_pages JSON key.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class Pagination(
    val page: Int,
    val limit: Int,
    val total: Int,
    @SerializedName("total_pages") val totalPages: Int
)
