/*
 * Emits the recent-referrals section header as a lazy list item, pairing the people icon with a
 * fixed English title.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RecentReferralsHeaderLambda {
  @Composable
  public operator fun LazyItemScope.invoke() {
    SectionHeader(
      icon = Icons.Default.People,
      title = "Recent Referrals",
      modifier = Modifier.padding(horizontal = 16.dp)
    )
  }
}
