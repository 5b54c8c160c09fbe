/*
 * Draws the current affairs list one news type at a time, from the item, type, loading and error
 * flows of CurrentAffairsViewModel. Header pieces always sit at the top, and below them exactly
 * one of a spinner, an error with retry, an empty message or the article cards appears. Picking a
 * type passes its string to the ViewModel's load. The new type flows back through selectedType and
 * recolours the hero, stats and labels, because typeColor gives each type string one colour used
 * across all of them.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.Today
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R

/**
 * Text colours used by the cards, stats and empty state below.
 */
val TextPrimary = Color(0xFF1E293B)
val TextSecondary = Color(0xFF475569)
val TextMuted = Color(0xFF94A3B8)

/**
 * Only weekly and monthly have their own colours; daily and any other string share the last one,
 * so an unexpected type still gets a colour.
 */
private fun typeColor(type: String) = when (type) {
    "weekly" -> Color(0xFF10B981)
    "monthly" -> Color(0xFF8B5CF6)
    else -> Color(0xFF3B82F6)
}

/**
 * Daily, weekly or monthly news from the Room cache, refreshed from the network. Search and
 * notifications sit in the scaffold's bar.
 */
@Composable
fun CurrentAffairsScreen(
    modifier: Modifier = Modifier,
    onSectionClick: (Int) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onNotificationClick: () -> Unit = {},
    viewModel: CurrentAffairsViewModel = hiltViewModel()
) {
    // Each flow is collected separately, so a change in any one of them recomposes the screen with
    // the latest value of all four.
    val items by viewModel.items.collectAsState()
    val selectedType by viewModel.selectedType.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    LazyColumn(modifier.fillMaxSize()) {
        // These four calls run before the when, so whatever they add stays at the top in the
        // loading, error, empty and list states alike.
        CurrentAffairsHeroItem(selectedType)
        TypeSelectorItem(selectedType) { viewModel.load(it) }
        QuickStatsItem(items, selectedType)
        ArticleCountHeader(selectedType, items)
        // Branches are tried in order: loading wins over error, and both apply only while there
        // are no items to show.
        when {
            // When items are already cached, a reload keeps the list on screen instead of the
            // spinner.
            isLoading && items.isEmpty() -> item {
                CircularProgressIndicator(Modifier.fillMaxWidth().padding(32.dp).wrapContentWidth())
            }
            error != null && items.isEmpty() -> item {
                Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // error is a delegated local and cannot be smart-cast inside the branch, so
                    // the ?: is needed even though the branch already checked for null.
                    Text(error ?: "", color = TextMuted)
                    Button(onClick = viewModel::refresh) { Text(stringResource(R.string.retry)) }
                }
            }
            // Reached only when not loading, with no error and no items, for example a type that
            // has no articles.
            items.isEmpty() -> EmptyStateItem(selectedType)
            else -> items(items.size, key = ItemKeyLookup(::ItemIdKey, items), contentType = ItemContentTypeLookup(::NullContentType, items)) {
                // Each card's tap goes to ItemClickAction, built with that card's item and
                // onSectionClick.
                ArticleCard(items[it], ItemClickAction(items[it], onSectionClick))
            }
        }
    }
}

/**
 * One article: a tinted type label next to its date, the bold title, and at most three lines of
 * preview; the whole card is the tap target.
 */
@Composable
private fun ArticleCard(item: CurrentAffairsItemUi, onClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label sits on its type colour at 12% opacity and is drawn in the full
                // colour, so each type reads in its own hue.
                Box(Modifier.clip(RoundedCornerShape(6.dp)).background(typeColor(item.type).copy(alpha = 0.12f))) {
                    TypeLabel(item.type, typeColor(item.type))
                }
                Spacer(Modifier.width(8.dp))
                Text(item.formattedDate, color = TextMuted, fontSize = 12.sp)
            }
            Text(item.title, color = TextPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.padding(vertical = 6.dp))
            Text(item.contentPreview, color = TextSecondary, fontSize = 14.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * The gradient starts at the selected type's colour and ends in one fixed colour, so only its
 * start changes when the type changes.
 */
@Composable
fun HeroSection(selectedType: String) {
    Column(
        Modifier.fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(typeColor(selectedType), Color(0xFF1E3A8A))))
            .padding(24.dp)
    ) {
        Icon(Icons.Default.Newspaper, null, tint = Color.White, modifier = Modifier.size(32.dp))
        Text(stringResource(R.string.current_affairs_title), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.current_affairs_subtitle), color = Color.White.copy(alpha = 0.85f), fontSize = 14.sp)
    }
}

@Composable
fun TypeSelector(selectedType: String, onTypeSelected: (String) -> Unit) {
    // The three types are fixed here as type string, localised label and colour; onTypeSelected
    // receives the type string.
    val types = listOf(
        Triple("daily", stringResource(R.string.type_daily), typeColor("daily")),
        Triple("weekly", stringResource(R.string.type_weekly), typeColor("weekly")),
        Triple("monthly", stringResource(R.string.type_monthly), typeColor("monthly"))
    )
    LazyRow(
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No keys are given, since this list never changes and positions are enough to identify
        // the types.
        items(types.size, contentType = ItemContentTypeLambda(::NullContentType, types)) {
            ItemContent(types, selectedType, onTypeSelected, this, it)
        }
    }
}

@Composable
fun CurrentAffairsTypeContent(type: String, label: String, contentColor: Color) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // Any unknown type falls back to the daily icon, matching the fallback in typeColor.
        val icon = when (type) {
            "weekly" -> Icons.Default.DateRange
            "monthly" -> Icons.Default.CalendarMonth
            else -> Icons.Default.Today
        }
        Icon(icon, null, tint = contentColor, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(label, color = contentColor, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun QuickStats(count: Int, typeName: String) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(16.dp)) {
            Column(Modifier.weight(1f)) {
                Text(count.toString(), color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.articles_label), color = TextMuted, fontSize = 12.sp)
            }
            Column(Modifier.weight(1f)) {
                // Only the first letter is capitalised, so "weekly" shows as "Weekly", while the
                // colour is looked up from the raw string.
                Text(typeName.replaceFirstChar { it.uppercase() }, color = typeColor(typeName), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.updates_label), color = TextMuted, fontSize = 12.sp)
            }
        }
    }
}

@Composable
fun EmptyState(selectedType: String) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(Icons.Default.Newspaper, null, tint = TextMuted, modifier = Modifier.size(48.dp))
        // The raw type string, not its localised label, is formatted into the message.
        Text(stringResource(R.string.no_type_updates, selectedType), color = TextPrimary, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.check_back_later), color = TextMuted, fontSize = 14.sp)
    }
}
