/*
 * Click handler that passes the captured pdf's id to onPdfClick each time it is invoked.
 */
package com.briralor.app.presentation.search

import com.briralor.app.data.model.SearchPdfItem

internal class PdfItemClick(private val onPdfClick: (Int) -> Unit, private val pdf: SearchPdfItem) : () -> Unit {
    override fun invoke() {
        onPdfClick(pdf.id)
    }
}
