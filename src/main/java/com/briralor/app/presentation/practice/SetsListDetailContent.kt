/*
 * Shows the expanded panel under a practice set. It holds a spinner while chapters load, one row
 * per chapter once some exist, or a gray notice otherwise. It extends AnimatedVisibilityScope, so
 * it can only be called inside an animated visibility block. The caller supplies the chapter list.
 */
package com.briralor.app.presentation.practice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.briralor.app.data.model.PracticeChapter
import com.briralor.app.data.model.PracticeSet

@Composable
internal fun AnimatedVisibilityScope.SetsListDetailContent(
    set: PracticeSet,
    chapters: List<PracticeChapter>?,
    isLoadingChapters: Boolean,
    onChapterClick: (Int, Int) -> Unit,
) {
    // Padding comes before background, so the half-transparent fill is inset 8dp at the sides and
    // 4dp at the top. Only the bottom corners are rounded, which leaves a square top edge.
    Column(
        modifier =
                    Modifier.padding(horizontal = 8.dp).padding(top = 4.dp).background(
                                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
                                shape =
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 16.dp,
                                    bottomStart = 16.dp
                                )
                            )
    ) {
        // Loading is checked first, so any chapters passed in stay hidden while isLoadingChapters
        // is true.
        if (isLoadingChapters) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator(modifier = Modifier.size(24.dp)) }
        } else if (!chapters.isNullOrEmpty()) {
            // Each row's click passes both the parent set id and the chapter id, for example (3,
            // 12) for chapter 12 of set 3.
            chapters.forEach { chapter ->
                ChapterItem(
                    chapter = chapter,
                    onClick = { onChapterClick(set.id, chapter.id) }
                )
            }
        } else {
            // Reached when chapters is null and also when it is an empty list, once loading has
            // finished.
            Text(
                text = "No chapters found",
                modifier = Modifier.padding(16.dp),
                fontSize = 12.sp,
                color = Color.Gray
            )
        }
    }
}
