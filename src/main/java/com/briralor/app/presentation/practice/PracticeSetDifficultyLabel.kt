/*
 * Renders a practice set's difficulty as a small, medium-weight label in the colour the caller
 * passes in.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.briralor.app.data.model.PracticeSet

@Composable
internal fun PracticeSetDifficultyLabel(
    set: PracticeSet,
    difficultyColor: Color,
) {
    Text(
        text = set.difficulty.replaceFirstChar { it.uppercase() },
        fontSize = 11.sp,
        color = difficultyColor,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        fontWeight = FontWeight.Medium
    )
}
