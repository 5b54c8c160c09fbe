/*
 * Adds HeroSection for the selected type as one lazy-list item.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.CurrentAffairsHeroItem(selectedType: String) {
    item {
        HeroSection(selectedType)
    }
}
