/*
 * Renders one chip of a lazy filter row as a callable object that receives the item scope and an
 * index. The index picks a FilterOption from items, and comparing its id with selectedFilter
 * drives the selected flag, bold label and border choice together. A click reports that option's
 * id back through onFilterSelected, and the caller supplies the new selectedFilter on the next
 * recomposition.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.presentation.common.theme.primaryBlue

// Content of one filter chip in the filter row; unselected chips get a faint outline.
internal class FilterChipItem(
    private val items: List<FilterOption>,
    private val selectedFilter: String,
    private val onFilterSelected: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * The index must lie within items, otherwise items[index] throws IndexOutOfBoundsException.
     */
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        // Selection is plain id equality: if selectedFilter matches no id, every chip renders
        // unselected, and duplicate ids would render selected together.
        val selected = selectedFilter == option.id
        // onClick is remembered with onFilterSelected and option as keys, so the same lambda
        // instance is kept across recompositions until either changes.
        FilterChip(
            selected = selected,
            onClick = remember(onFilterSelected, option) { { onFilterSelected(option.id) } },
            label = {
                Text(
                    text = option.label,
                    fontWeight = if (selectedFilter == option.id)
                        FontWeight.Bold
                    else
                        FontWeight.Normal
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = option.icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            },
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.surface,
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                selectedContainerColor = primaryBlue,
                selectedLabelColor = Color.White,
                selectedLeadingIconColor = Color.White
            ),
            shape = RoundedCornerShape(50),
            border = if (!selected) {
                // The outline uses the theme's outline colour at half alpha, and it appears only
                // on unselected chips.
                FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = false,
                    borderColor = MaterialTheme.colorScheme.outline.copy(
                        alpha = 0.5f
                    )
                )
            } else {
                // With no border, a selected chip shows only its primaryBlue fill.
                null
            }
        )
    }
}
