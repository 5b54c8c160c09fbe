/*
 * Hands an alerts status and its label to StatBadge with a notifications icon in PrimaryPurple,
 * from inside a lazy list item.
 */
package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable

internal class JobAlertsAlertsBadge(
    private val alertsStatus: String,
    private val alertsLabel: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        StatBadge(
            icon = Icons.Default.Notifications,
            value = alertsStatus,
            label = alertsLabel,
            color = PrimaryPurple,
        )
    }
}
