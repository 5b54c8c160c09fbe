/*
 * Records the hero's measured height into shared state once. It writes only while the stored
 * height is still 0.
 */
package com.briralor.app.presentation.test

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class HeroHeightCapture(
    private val heroHeight: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        if (heroHeight.intValue == 0) heroHeight.intValue = coords.size.height
    }
}
