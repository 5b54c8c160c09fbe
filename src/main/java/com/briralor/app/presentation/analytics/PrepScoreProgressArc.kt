/*
 * Draws the filled part of the prep-score ring as a 12 dp round-capped stroke. It starts at twelve
 * o'clock and grows clockwise in proportion to a score out of 1000. Instances are passed wherever
 * a DrawScope lambda is expected.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class PrepScoreProgressArc(
    private val progressColor: Color,
    private val scoreValue: Float
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // The sweep is scoreValue/1000 of a full turn, e.g. a score of 750 gives 270 degrees.
        canvas.drawArc(
            color = progressColor,
            startAngle = -90f,
            sweepAngle = (scoreValue / 1000f) * 360f,
            useCenter = false,
            style = Stroke(width = with(canvas) { 12.dp.toPx() }, cap = StrokeCap.Round)
        )
    }
}
