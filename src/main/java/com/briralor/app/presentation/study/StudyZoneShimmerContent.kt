package com.briralor.app.presentation.study

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shimmer placeholders shown while the study zone loads. */
internal val StudyZoneShimmerContent: LazyListScope.() -> Unit = {
    item { ShimmerCarouselBanner() }
    item { Spacer(modifier = Modifier.height(12.dp)) }
    item { ShimmerSectionHeader() }
    items(6) { ShimmerSubjectCardNoAnimation() }
}
