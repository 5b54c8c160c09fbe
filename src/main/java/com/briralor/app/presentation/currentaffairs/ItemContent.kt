/*
 * Renders one selectable card for the triple at index, animating its background and text colors
 * between the entry's accent color and white depending on whether its type id equals selectedType.
 * A click reports that type id through onTypeSelected, and the caller must update selectedType for
 * the card to change.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ItemContent(
    items: List<Triple<String, String, Color>>,
    selectedType: String,
    onTypeSelected: (String) -> Unit,
    scope: LazyItemScope,
    index: Int
) {
    // Each entry is (type id, label, accent color)
    val (type, label, color) = items[index]
    // Selection is matched by type id, not label, so two entries sharing an id would both
    // highlight.
    val isSelected = selectedType == type

    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) color else Color.White,
        label = "bgColor"
    )
    val contentColor by animateColorAsState(
        targetValue = if (isSelected) Color.White else TextSecondary,
        label = "contentColor"
    )

    // Selected cards also get 4.dp elevation, while unselected ones sit flat.
    Card(
        modifier = Modifier.clickable { onTypeSelected(type) },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isSelected) 4.dp else 0.dp
        )
    ) {
        CurrentAffairsTypeContent(type, label, contentColor)
    }
}
