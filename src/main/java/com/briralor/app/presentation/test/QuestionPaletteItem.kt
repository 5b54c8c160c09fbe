/*
 * Renders one numbered square in a question palette grid and reports taps on it. Each cell reads
 * its Question's index, whether an answer is selected and whether the question is flagged. From
 * these it picks the background and text colours. The cell for the current position gets an
 * outline and bold text.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.briralor.app.data.model.Question

class QuestionPaletteItem(
    private val items: List<Question>,
    private val currentIndex: Int,
    private val onSelectQuestion: (Int) -> Unit,
) {
    @Composable
    fun Content(scope: LazyGridItemScope, itemIndex: Int) {
        val question = items[itemIndex]
        val index = question.index
        val answered = question.selected != null
        val marked = question.flagged
        // The index is treated as 1-based and currentIndex as 0-based. So question 3 is current
        // when currentIndex is 2.
        val isCurrent = index - 1 == currentIndex

        // The combined case must be tested first. This way an answered flagged question gets solid
        // purple, while an unanswered flagged one gets the faded purple.
        val backgroundColor = when {
            marked && answered -> TestPurple
            marked -> TestPurple.copy(alpha = 0.2f)
            answered -> TestSuccess
            else -> Color(0xFFF1F5F9)
        }
        val textColor = when {
            // Every answered cell gets white text whether flagged or not, so only unanswered
            // flagged cells use purple text.
            answered || (marked && answered) -> Color.White
            marked -> TestPurple
            else -> Color(0xFF64748B)
        }

        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor)
                .then(
                    if (isCurrent) Modifier.border(2.dp, TestPrimary, RoundedCornerShape(8.dp))
                    else Modifier
                )
                .clickable { onSelectQuestion(index - 1) },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = index.toString(),
                color = textColor,
                fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
