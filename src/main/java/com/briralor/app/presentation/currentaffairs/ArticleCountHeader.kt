/*
 * Adds one full-width header row to a lazy list: it turns the selected type into a localized
 * label, shows it in a bold title on the left and the number of items in muted text on the right.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.R

fun LazyListScope.ArticleCountHeader(
    selectedType: String,
    items: List<CurrentAffairsItemUi>
) {
    item {
        // Only "weekly" and "monthly" get their own labels; any other value, including an empty or
        // unknown type, falls back to the daily label.
        val typeLabel = when (selectedType) {
            "weekly" -> stringResource(R.string.type_weekly)
            "monthly" -> stringResource(R.string.type_monthly)
            else -> stringResource(R.string.type_daily)
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.type_updates, typeLabel),
                color      = TextPrimary,
                fontSize   = 20.sp,
                fontWeight = FontWeight.Bold
            )

            // The count is items.size, so an empty list still shows the row with zero.
            Text(
                stringResource(R.string.articles_count, items.size),
                color    = TextMuted,
                fontSize = 14.sp
            )
        }
    }
}
