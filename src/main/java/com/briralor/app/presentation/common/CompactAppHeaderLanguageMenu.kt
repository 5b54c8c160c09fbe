/*
 * Builds the two entries of the header's language menu, English and Hindi. Both items get the same
 * language and menu-visibility states, which their click handlers update: a handler changes the
 * locale only when a different language is picked, then closes the menu.
 */
package com.briralor.app.presentation.common

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CompactAppHeaderLanguageMenu(
    private val context: Context,
    private val currentLanguage: MutableState<String>,
    private val showLanguageMenu: MutableState<Boolean>,
) {
    // Content of the language DropdownMenu; the selected language gets a trailing check icon
    @Composable
    operator fun invoke(dropdownMenuScope: ColumnScope) {
        // Reading currentLanguage.value during composition ties the check icon to that state, so
        // the check moves when the language changes.
        DropdownMenuItem(
            text = { Text("English") },
            onClick =
                CompactAppHeaderEnglishItemClick(context, currentLanguage, showLanguageMenu),
            trailingIcon =
                if (currentLanguage.value == "en") {
                    { Icon(Icons.Default.Check, contentDescription = null) }
                } else null,
        )
        // If currentLanguage holds neither "en" nor "hi", neither item shows a check.
        DropdownMenuItem(
            text = { Text("हिंदी") },
            onClick =
                CompactAppHeaderHindiItemClick(context, currentLanguage, showLanguageMenu),
            trailingIcon =
                if (currentLanguage.value == "hi") {
                    { Icon(Icons.Default.Check, contentDescription = null) }
                } else null,
        )
    }
}
