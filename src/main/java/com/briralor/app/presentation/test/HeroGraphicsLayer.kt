package com.briralor.app.presentation.test

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.GraphicsLayerScope

class HeroGraphicsLayer(
    private val heroOffset: MutableFloatState,
    private val heroHeight: MutableIntState
) : (GraphicsLayerScope) -> Unit {
    /**
     * With height 400 and offset -100, alpha is 0.75. The 1f floor avoids dividing by zero before
     * the height is captured.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = heroOffset.floatValue
        // Fades the hero out as it is scrolled away (offset runs from 0 to -height)
        scope.alpha = 1f + (heroOffset.floatValue / heroHeight.intValue.toFloat().coerceAtLeast(1f))
    }
}
