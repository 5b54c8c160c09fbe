/*
 * Hands a total job count and its label to StatBadge with a work-outline icon in PrimaryIndigo,
 * from inside a lazy list item.
 */
package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkOutline
import androidx.compose.runtime.Composable

internal class JobAlertsTotalJobsBadge(
    private val totalJobs: Int,
    private val totalLabel: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        StatBadge(
            icon = Icons.Default.WorkOutline,
            value = totalJobs.toString(),
            label = totalLabel,
            color = PrimaryIndigo,
        )
    }
}
