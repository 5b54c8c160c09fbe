/*
 * Draws the material count as bold white label text, padded 12 dp horizontally and 6 dp
 * vertically. The count passed to the constructor fills the study_materials_count string resource.
 */
package com.briralor.app.presentation.study

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.R

// Card content of the study zone header: the material count badge.
class StudyZoneHeaderContent(private val totalMaterials: Int) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            text = stringResource(R.string.study_materials_count, totalMaterials),
            style = MaterialTheme.typography.labelMedium,
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
