/*
 * Shows a short bold blue label for the current language in the header.
 */
package com.briralor.app.presentation.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.briralor.app.presentation.common.theme.primaryBlue

internal class CompactAppHeaderLanguageText(
    private val currentLanguage: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Any value other than "hi" falls back to the "EN" label, so the text only tells Hindi
        // apart from everything else.
        Text(
            text = if (currentLanguage.value == "hi") "हि" else "EN",
            color = primaryBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
