/*
 * Ready-made composable slots for a search field: placeholder text and search, clear and back
 * icons, stored as lambda values that callers pass straight into slot parameters.
 */
package com.briralor.app.presentation.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.briralor.app.presentation.common.theme.textMuted

internal object SearchBarParts {
  internal val placeholder: @Composable () -> Unit = @Composable {
    Text(
      text = "Search tests, PDFs, series...",
      color = textMuted,
    )
  }

  internal val searchIcon: @Composable () -> Unit = @Composable {
    // A null description marks this icon as decorative, so accessibility services skip it.
    Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = textMuted)
  }

  internal val clearIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Clear", tint = textMuted)
  }

  internal val backIcon: @Composable () -> Unit = @Composable {
    // No tint is given, so this icon takes the surrounding content color instead of textMuted.
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
  }
}
