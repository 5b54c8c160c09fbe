/*
 * One PDF hit from a search; subject and category may be null.
 */
package com.briralor.app.data.model

data class SearchPdfItem(
    val id: Int,
    val title: String,
    val subject: String?,
    val category: String?
)
