/*
 * Shows a recent test's result as "score/total (percent%)" in small bold text, green when passed
 * and red otherwise.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.data.model.AnalyticsRecentTest

/**
 * The caller supplies percentage and isPassed rather than deriving them from test, so they must
 * agree with its score and total.
 */
internal class RecentTestScoreLabel(
    private val test: AnalyticsRecentTest,
    private val percentage: Int,
    private val isPassed: Boolean
) {
    @Composable
    fun ColumnScope.Label() {
        // With a fractional score such as 37.5 of 50 and percentage 75, toInt drops the decimals
        // and the label reads 37/50 (75%).
        Text(
            text = "${test.score.toInt()}/${test.totalMarks.toInt()} ($percentage%)",
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = if (isPassed) Color(0xFF059669) else Color(0xFFDC2626),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
