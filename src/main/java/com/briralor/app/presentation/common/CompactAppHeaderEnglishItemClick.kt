package com.briralor.app.presentation.common

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.briralor.app.util.LocaleHelper

internal class CompactAppHeaderEnglishItemClick(
    private val context: Context,
    private val currentLanguage: MutableState<String>,
    private val showLanguageMenu: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Re-selecting the active language skips setLanguage and recreate; only the menu closes.
        if (currentLanguage.value != "en") {
            LocaleHelper.setLanguage(context, "en")
            // Recreate the activity so the new locale is applied; a non-Activity context is not
            // recreated.
            (context as? Activity)?.recreate()
        }
        showLanguageMenu.value = false
    }
}
