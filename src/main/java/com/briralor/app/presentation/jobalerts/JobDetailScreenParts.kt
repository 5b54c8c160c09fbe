/*
 * Holds the fixed pieces of the job detail screen's bars and buttons as composable lambdas, which
 * that screen passes straight into slot parameters. Being fields of an object, each lambda is one
 * instance, handed over unchanged on every recomposition.
 */
package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object JobDetailScreenParts {

    /**
     * Takes no arguments, so the bar shows the same title for every job.
     */
    internal val titleText: @Composable () -> Unit = {
        Text("Job Details", fontWeight = FontWeight.SemiBold)
    }

    /**
     * This content is only an icon, so the description string is the only label accessibility
     * services get.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, "Back")
    }

    /**
     * Unlike the icons inside the button labels below, this icon has its own description, since
     * the share button shows nothing else.
     */
    internal val shareIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Share, "Share")
    }

    /**
     * The icon's content description is null because the following text already labels it, so
     * screen readers do not announce it twice.
     */
    internal val notificationLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Description, contentDescription = null, tint = PrimaryIndigo)
        Spacer(Modifier.width(8.dp))
        Text("Notification", color = PrimaryIndigo, fontWeight = FontWeight.SemiBold)
    }

    /**
     * Here the text comes before the icon, unlike the Notification row.
     */
    internal val applyNowLabel: @Composable RowScope.() -> Unit = {
        Text("Apply Now", fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Icon(Icons.Default.Share, contentDescription = null, modifier = Modifier.size(18.dp))
    }

    /**
     * The button labels take a RowScope receiver because Button lays its content out in a row.
     * This label is text alone, with no icon.
     */
    internal val expiredLabel: @Composable RowScope.() -> Unit = {
        Text("Expired", fontWeight = FontWeight.Bold)
    }
}
