/*
 * Emits the redeem-points section header as a lazy list item, pairing the redeem icon with a fixed
 * English title.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RedeemPointsHeaderLambda {
  @Composable
  public operator fun LazyItemScope.invoke() {
    // Uses the same 16 dp horizontal inset as the sibling headers, so section edges line up in the
    // list.
    SectionHeader(
      icon = Icons.Default.Redeem,
      title = "Redeem Points",
      modifier = Modifier.padding(horizontal = 16.dp)
    )
  }
}
