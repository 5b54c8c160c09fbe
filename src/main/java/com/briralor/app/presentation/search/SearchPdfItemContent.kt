/*
 * Draws the PDF result at a given index as a card inside a lazy list item.
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.briralor.app.data.model.SearchPdfItem

internal class SearchPdfItemContent(
    private val pdfs: List<SearchPdfItem>,
    private val onPdfClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) { 
        // Throws if index is not below pdfs.size.
        val item = pdfs[index]
        PdfResultCard(
            pdf = item,
            onClick = remember(onPdfClick, item) { PdfItemClick(onPdfClick, item) }
        )
    }
}
