/*
 * Reusable button bodies, typed as RowScope lambdas so they can be passed as the content slot of a
 * Material 3 button, which lays its children out in a row.
 */
package com.briralor.app.presentation.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Button contents shared by the placeholder screens.
object PlaceholderScreenButtons {
  /**
   * Shows an icon, an 8dp gap and then a bold label, left to right. The icon has no content
   * description, so accessibility services read only the text.
   */
  internal val NotifyMeButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.NotificationsActive,
          contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "Notify Me When Ready", fontWeight = FontWeight.Bold)
  }

  /**
   * Shows only the label, in semibold rather than bold.
   */
  internal val BackToHomeButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Back to Home", fontWeight = FontWeight.SemiBold)
  }
}
