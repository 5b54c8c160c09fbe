/*
 * Shows an attempted test's exam name as a small, medium-weight, primary-blue label; its 8dp
 * horizontal padding matches AttemptedStatusRow, so both share the same left inset.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.presentation.common.theme.primaryBlue

@Composable
internal fun ExamNameLabel(test: AttemptedTestUi) {
    Text(
        text          = test.examName,
        style         = MaterialTheme.typography.labelSmall,
        color         = primaryBlue,
        fontWeight    = FontWeight.Medium,
        modifier      = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
    )
}
