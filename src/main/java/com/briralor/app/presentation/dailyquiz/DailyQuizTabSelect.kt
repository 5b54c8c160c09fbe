/*
 * A click handler that writes its own tab index into the shared selected-tab state.
 */
package com.briralor.app.presentation.dailyquiz

import androidx.compose.runtime.MutableIntState

internal class DailyQuizTabSelect(
    private val index: Int,
    private val selectedTab: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = index
    }
}
