/*
 * Emits the points-history section header as a lazy list item, pairing the history icon with a
 * fixed English title.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PointsHistoryHeaderLambda {
  @Composable
  public operator fun LazyItemScope.invoke() {
    // The 16 dp horizontal inset matches the other referral section headers and the empty card.
    SectionHeader(
      icon = Icons.Default.History,
      title = "Points History",
      modifier = Modifier.padding(horizontal = 16.dp)
    )
  }
}
