/*
 * Draws a tab's title in bold when the shared selected-tab state holds this tab's index, and in
 * normal weight otherwise.
 */
package com.briralor.app.presentation.dailyquiz

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight

internal class DailyQuizTabTitle(
    private val title: String,
    private val index: Int,
    private val selectedTab: MutableIntState,
) : @Composable () -> Unit {
    /**
     * Reading intValue during composition subscribes this text to the state, so any write to
     * selectedTab restyles it.
     */
    @Composable
    override fun invoke(): Unit = Text(
        text = title,
        fontWeight = if (selectedTab.intValue == index) {
            FontWeight.Bold
        } else {
            FontWeight.Normal
        },
    )
}
