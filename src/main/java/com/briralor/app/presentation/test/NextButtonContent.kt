/*
 * Fills a row with the label of the forward button in a question sequence. currentIndex is
 * compared with the last zero-based position, totalQuestions - 1. On that last question the button
 * reads "Finish" with no icon; on any earlier one it reads "Save & Next" and is followed by a
 * chevron.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class NextButtonContent(
    private val currentIndex: Int,
    private val totalQuestions: Int
) {
    @Composable
    fun RowScope.Content() {
        val label = if (currentIndex == totalQuestions - 1) {
            "Finish"
        } else {
            "Save & Next"
        }
        Text(label, fontSize = 13.sp)
        // This uses the same last-position test as the label. For example, with 10 questions,
        // index 9 shows "Finish" alone and index 8 shows "Save & Next" with the chevron.
        if (currentIndex < totalQuestions - 1) {
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
