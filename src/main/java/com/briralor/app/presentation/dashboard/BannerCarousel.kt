/*
 * Draws a horizontal row of fixed-width banner cards from BannerUi items, reading each banner's
 * id, title, description, optional button text and optional link. Every tap on a card or its
 * button runs one action built for that banner, and nothing is kept between compositions.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.presentation.common.theme.primaryBlue

/**
 * Horizontally scrolling promotion banners. A banner opens its link; one without a link opens the
 * subscription plans. No banners draw nothing.
 */
@Composable
fun BannerCarousel(
    banners: List<BannerUi>,
    onBannerClick: (String) -> Unit,
    onNavigateToSubscription: () -> Unit
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Banner ids become the row keys, so they must be unique within the list.
        items(banners, key = { it.id }) { banner ->
            val onClick = { banner.linkUrl?.let(onBannerClick) ?: onNavigateToSubscription() }
            Card(
                onClick = onClick,
                modifier = Modifier.width(300.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = primaryBlue, contentColor = Color.White)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(banner.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(banner.description, style = MaterialTheme.typography.bodySmall)
                    // The button appears only when there is button text, and it runs the same
                    // action as the card.
                    banner.buttonText?.let {
                        Button(
                            onClick = onClick,
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = primaryBlue)
                        ) { Text(it) }
                    }
                }
            }
        }
    }
}
