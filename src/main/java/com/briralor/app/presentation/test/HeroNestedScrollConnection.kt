/*
 * Splits vertical scrolling between the hero offset and the nested content, keeping heroOffset
 * between minus the hero height and 0. An upward drag (negative y) goes to the hero first, in
 * onPreScroll. A downward drag reaches the hero only in onPostScroll, with whatever the child left
 * unconsumed.
 */
package com.briralor.app.presentation.test

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Collapses the hero before the content scrolls up, and expands it again
 * only after the content has scrolled back down.
 */
class HeroNestedScrollConnection(
    private val heroOffset: MutableFloatState,
    private val heroHeight: MutableIntState
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        return if (delta < 0) {
            val oldValue = heroOffset.floatValue
            // Example: with height 300, offset -100 and delta -250, the sum clamps to -300, so
            // -200 is consumed and the child gets the remaining -50. While the height is still 0,
            // nothing is consumed.
            heroOffset.floatValue = (heroOffset.floatValue + delta).coerceIn(-heroHeight.intValue.toFloat(), 0f)
            val consumed = heroOffset.floatValue - oldValue
            Offset(0f, consumed)
        } else Offset.Zero
    }
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        return if (delta > 0) {
            val oldValue = heroOffset.floatValue
            heroOffset.floatValue = (heroOffset.floatValue + delta).coerceIn(-heroHeight.intValue.toFloat(), 0f)
            val actualConsumed = heroOffset.floatValue - oldValue
            Offset(0f, actualConsumed)
        } else Offset.Zero
    }
}
