/*
 * Draws the inside of a bookmark-style toggle button in a row: a filled or outlined bookmark icon,
 * a small gap, then a label. The single isFlagged value passed at construction chooses both the
 * icon and the label.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class MarkButtonContent(private val isFlagged: Boolean) {
    @Composable
    fun RowScope.Content() {
        // The icon has no content description of its own, so the Text beside it is what describes
        // the button.
        Icon(
            imageVector = if (isFlagged) Icons.Default.Bookmark else Icons.Default.BookmarkBorder,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(4.dp))
        // This label reads the same flag as the icon above, so "Marked" always appears with the
        // filled bookmark.
        Text(if (isFlagged) "Marked" else "Mark", fontSize = 13.sp)
    }
}
