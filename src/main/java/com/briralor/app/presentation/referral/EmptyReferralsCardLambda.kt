/*
 * Draws the empty-referrals card as one lazy list item, padded 16 dp left and right.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object EmptyReferralsCardLambda {
  /**
   * Callable only within a lazy list item scope.
   */
  @Composable
  public operator fun LazyItemScope.invoke() {
    EmptyReferralsCard(modifier = Modifier.padding(horizontal = 16.dp))
  }
}
