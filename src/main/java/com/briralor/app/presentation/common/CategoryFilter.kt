/*
 * Draws a horizontal row of selectable chips, optionally headed by a title, and reports taps
 * through one callback with a category id, or with null for the All chip. Selection is not stored
 * here: the caller passes selectedCategoryId back in, so a chip shows as selected only after the
 * caller updates that value.
 */
package com.briralor.app.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.presentation.common.theme.primaryBlue

/**
 * One chip of a CategoryFilter.
 */
data class FilterItem(
    val id: Int,
    val name: String
)

/**
 * A row of category chips. The "All" chip stands for no category and reports null.
 */
@Composable
fun CategoryFilter(
    categories: List<FilterItem>,
    selectedCategoryId: Int?,
    onCategorySelected: (Int?) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    showAllOption: Boolean = true,
    allLabel: String = "All"
) {
    Column(modifier = modifier) {
        // An empty title, which is the default, drops both the heading and its spacer.
        if (title.isNotEmpty()) {
            Text(text = title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showAllOption) {
                item {
                    // All is selected exactly when no id is selected. With showAllOption false and
                    // a null selection, no chip is selected.
                    CategoryChip(allLabel, selectedCategoryId == null) { onCategorySelected(null) }
                }
            }
            // Matching is by id, so two items that share an id both show as selected.
            items(categories) { category ->
                CategoryChip(category.name, selectedCategoryId == category.id) { onCategorySelected(category.id) }
            }
        }
    }
}

@Composable
private fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // RoundedCornerShape(50) is 50 percent of the height, which gives the chips pill-shaped ends.
    // Only the selected colours are overridden.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = primaryBlue,
            selectedLabelColor = Color.White
        ),
        shape = RoundedCornerShape(50)
    )
}
