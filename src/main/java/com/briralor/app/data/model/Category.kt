/*
 * Holds one category: a required id and name, plus nullable slug and description.
 */
package com.briralor.app.data.model

data class Category(
    val id: Int,
    val name: String,
    val slug: String?,
    val description: String?
)
