/*
 * Renders an integer progress value as a small bold white percentage label. It is packaged as a
 * composable function object, so callers can pass it wherever a @Composable () -> Unit slot is
 * expected.
 */
package com.briralor.app.presentation.series

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class UserSeriesCompactProgressLabel(
    private val progress: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Progress is not clamped, so 150 shows as 150%.
        Text(
            text = "$progress%",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
