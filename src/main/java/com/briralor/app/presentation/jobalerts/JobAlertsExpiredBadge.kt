/*
 * Hands an expired count and its label to StatBadge with a schedule icon in ErrorRed, from inside
 * a lazy list item.
 */
package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable

internal class JobAlertsExpiredBadge(
    private val expiredCount: Int,
    private val expiredLabel: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        StatBadge(
            icon = Icons.Default.Schedule,
            value = expiredCount.toString(),
            label = expiredLabel,
            color = ErrorRed,
        )
    }
}
