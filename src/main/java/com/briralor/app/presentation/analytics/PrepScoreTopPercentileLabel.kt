/*
 * Shows the prep score's percentile as small, bold, indigo text built from the top_percentile
 * string resource.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.R

/**
 * Keeps the percentile so the label can be emitted later inside a Column.
 */
internal class PrepScoreTopPercentileLabel(private val percentile: Int) {
    /**
     * Label is a ColumnScope extension, so it can only be called from within a Column's content.
     */
    @Composable
    fun ColumnScope.Label() {
        // The Int is the format argument of R.string.top_percentile, so that resource needs a
        // matching placeholder.
        Text(
            text = stringResource(R.string.top_percentile, percentile),
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color(0xFF6366F1),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
