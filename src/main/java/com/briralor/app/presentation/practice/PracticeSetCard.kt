/*
 * Draws one practice set as a tappable card. The caller supplies whether its chapter list is open
 * and what a tap does, and the card itself never checks the lock. The difficulty picks the accent
 * color; the card also shows a header icon, a counts line and an optional best-score bar.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.data.model.PracticeSet
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.textMuted

/** A practice set: topic, difficulty, size and best score; a lock when locked, a chevron when it has chapters. */
@Composable
internal fun PracticeSetCard(set: PracticeSet, isChapterExpanded: Boolean, onClick: () -> Unit) {
    // Matched case-insensitively, so "EASY" is green. Any other value, including blank, gets the
    // third color.
    val difficultyColor = when (set.difficulty.lowercase()) {
        "easy" -> accentGreen
        "hard" -> accentRed
        else -> Color(0xFFF59E0B)
    }
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(set.topicName, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                // Locked wins: a locked set with chapters shows the lock and no chevron.
                when {
                    set.isLocked -> Icon(Icons.Default.Lock, contentDescription = "Locked", tint = textMuted)
                    set.chapterCount > 0 -> Icon(if (isChapterExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, contentDescription = null)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                PracticeSetDifficultyLabel(set, difficultyColor)
                // Reads "40 questions · 3 chapters", or just "40 questions" when there are no
                // chapters.
                Text(
                    "${set.totalQuestions} questions" + if (set.chapterCount > 0) " · ${set.chapterCount} chapters" else "",
                    fontSize = 12.sp, color = textMuted
                )
            }
            // The bar and label appear only when a best score exists. The bar's progress comes
            // from PracticeScoreFraction.
            set.bestScore?.let {
                LinearProgressIndicator(progress = PracticeScoreFraction(it), modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
                // toInt truncates, so 72.6 shows "Best: 72%".
                Text("Best: ${it.toInt()}%", fontSize = 11.sp, color = textMuted)
            }
        }
    }
}
