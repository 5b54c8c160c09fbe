/*
 * Renders one practice set row of a lazy list: the set's card, with its chapter panel animating
 * open beneath it. The row finds its set by index, then looks up its expanded, chapter and loading
 * status in the shared ExamSetsUiState by set id. Card clicks go through a SetClickAction built
 * from the supplied callbacks.
 */
package com.briralor.app.presentation.practice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.briralor.app.data.model.PracticeSet

class SetsListItemContent(
    private val items: List<PracticeSet>,
    private val state: ExamSetsUiState,
    private val onUpgrade: () -> Unit,
    private val onToggleChapters: (Int) -> Unit,
    private val onSetClick: (Int) -> Unit,
    private val onChapterClick: (Int, Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws instead of rendering an
        // empty row.
        val set = items[index]
        val isChapterExpanded = state.expandedSets.contains(set.id)
        // This is null when the map has no chapters for this set, and that null is passed on
        // together with the loading flag.
        val chapters = state.chaptersMap[set.id]
        val isLoadingChapters = set.id in state.loadingChapters
        Column(modifier = Modifier) {
            // Keyed on the set and the three callbacks it uses, so the click action is rebuilt
            // only when one of them changes; onChapterClick is not a key because SetClickAction
            // does not receive it.
            val practiceSetClickAction = remember(set, onUpgrade, onToggleChapters, onSetClick) {
                SetClickAction(
                    set = set,
                    onUpgrade = onUpgrade,
                    onToggleChapters = onToggleChapters,
                    onSetClick = onSetClick
                )
            }
            PracticeSetCard(
                set = set,
                isChapterExpanded = isChapterExpanded,
                onClick = practiceSetClickAction
            )
            // Chapter list slides open below the card while the set is expanded
            AnimatedVisibility(
                visible = isChapterExpanded,
                enter = fadeIn() + expandVertically(),
                exit = shrinkVertically() + fadeOut(),
                modifier = Modifier
            ) {
                SetsListDetailContent(
                    isLoadingChapters = isLoadingChapters,
                    chapters = chapters,
                    onChapterClick = onChapterClick,
                    set = set
                )
            }
        }
    }
}
