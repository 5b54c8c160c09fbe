/*
 * One chapter row, with the name and question count on the left and a lock icon on the right only
 * when the chapter is locked. The whole row is clickable whether locked or not, so the caller's
 * onClick decides what a locked chapter does.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.data.model.PracticeChapter
import com.briralor.app.presentation.common.theme.textMuted

/** A chapter row under an expanded set. */
@Composable
internal fun ChapterItem(chapter: PracticeChapter, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take the free width and keeps the lock at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(chapter.name, fontWeight = FontWeight.Medium)
            Text("${chapter.totalQuestions} questions", fontSize = 12.sp, color = textMuted)
        }
        // The lock carries a content description because it is the only sign of the locked state.
        if (chapter.isLocked) Icon(Icons.Default.Lock, contentDescription = "Locked", tint = textMuted)
    }
}
