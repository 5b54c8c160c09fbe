package com.briralor.app.presentation.series

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.briralor.app.presentation.dashboard.BannerCarousel
import com.briralor.app.presentation.dashboard.BannerUi

/** Banner carousel list item with 8dp spacing above and below. */
internal fun TestSeriesBannerItem(
    onBannerClick: (String) -> Unit,
    onNavigateToSubscription: () -> Unit,
    banners: State<List<BannerUi>>,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.height(Dp(8f)),
    )

    BannerCarousel(
        banners.value,
        onBannerClick,
        onNavigateToSubscription,
    )

    Spacer(
        Modifier.height(Dp(8f)),
    )
}
