/*
 * Hands an active count and its label to StatBadge with a check-circle icon in SuccessGreen, from
 * inside a lazy list item.
 */
package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable

internal class JobAlertsActiveBadge(
    private val activeCount: Int,
    private val activeLabel: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        StatBadge(
            icon = Icons.Default.CheckCircle,
            value = activeCount.toString(),
            label = activeLabel,
            color = SuccessGreen,
        )
    }
}
