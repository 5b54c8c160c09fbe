/*
 * Draws the full pale grey background ring that the progress arc covers.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * This receiver lambda shares the progress arc's start angle, 12 dp width and round cap, so the
 * two rings line up.
 */
internal val PrepScoreTrackArc: DrawScope.() -> Unit = {
    drawArc(
        color = Color(0xFFF1F5F9),
        startAngle = -90f,
        sweepAngle = 360f,
        useCenter = false,
        style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
    )
}
