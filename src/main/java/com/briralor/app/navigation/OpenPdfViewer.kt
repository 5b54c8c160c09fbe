/*
 * An index callback that opens the PDF viewer, building its route from the index it receives.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class OpenPdfViewer(
    private val navController: NavHostController
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        navController.navigate(Screen.PdfViewer.createRoute(index))
    }
}
