package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.R

// The job alerts screen's fixed pieces, held by JobAlertsScreenParts.

/** Refresh button icon. */
internal val JobAlertsRefreshIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Refresh, "Refresh", tint = PrimaryIndigo)
}

/** Title above the job list. */
internal val JobAlertsListTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.latest_opportunities), fontSize = 18.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/** Gap below the stat badges. */
internal val JobAlertsBadgesGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}

/** Placeholder job card while the list loads. */
internal val JobAlertsJobPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).height(96.dp)
            .clip(RoundedCornerShape(12.dp)).background(Color(0xFFE5E7EB))
    )
}

/** Retry button content. */
internal val JobAlertsRetryLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.retry), fontWeight = FontWeight.SemiBold)
}

/** Empty list message. */
internal val JobAlertsEmptyMessage: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.no_job_alerts), color = Color.Gray, modifier = Modifier.padding(32.dp))
}

/** Placeholder stat badge while the counts load. */
internal val JobAlertsBadgePlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
    Box(Modifier.size(width = 100.dp, height = 88.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFFE5E7EB)))
}

/** Bottom gap after the list. */
internal val JobAlertsBottomGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}
