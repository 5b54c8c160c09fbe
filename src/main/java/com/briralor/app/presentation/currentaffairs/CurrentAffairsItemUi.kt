/*
 * Immutable display record for one item that keeps the raw date alongside a preformatted copy and
 * a short content preview.
 */
package com.briralor.app.presentation.currentaffairs

data class CurrentAffairsItemUi(
    val id: Int,
    val title: String,
    val type: String,
    val date: String,
    val formattedDate: String,
    val contentPreview: String
)
