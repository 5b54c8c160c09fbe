/*
 * Dismiss callback that hides the language menu by setting its visibility state to false.
 */
package com.briralor.app.presentation.common

import androidx.compose.runtime.MutableState

internal class CompactAppHeaderMenuDismiss(
    private val showLanguageMenu: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showLanguageMenu.value = false
    }
}
