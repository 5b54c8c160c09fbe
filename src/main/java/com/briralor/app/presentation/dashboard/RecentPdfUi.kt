/*
 * Immutable record pairing a PDF's id and title with a saved page number.
 */
package com.briralor.app.presentation.dashboard

data class RecentPdfUi(
    val pdfId : Int,
    val title : String,
    val currentPage : Int
)
