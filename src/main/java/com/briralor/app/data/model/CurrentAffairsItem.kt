/*
 * One current-affairs entry; only id and title are non-nullable.
 */
package com.briralor.app.data.model

data class CurrentAffairsItem(
    val id: Int,
    val title: String,
    val content: String?,
    val date: String?,
    val type: String?
)
