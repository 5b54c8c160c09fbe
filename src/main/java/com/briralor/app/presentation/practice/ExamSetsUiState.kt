/*
 * Immutable state for an exam's practice-sets screen. The defaults describe a screen that is not
 * loading and has nothing fetched yet.
 */
package com.briralor.app.presentation.practice

import com.briralor.app.data.model.ExamInfo
import com.briralor.app.data.model.PracticeChapter
import com.briralor.app.data.model.PracticeHistoryItem
import com.briralor.app.data.model.PracticeSetsBySubject

/**
 * expandedSets and loadingChapters are sets, so adding the same Int twice has no effect.
 * chaptersMap holds one chapter list per Int key.
 */
data class ExamSetsUiState(
    val isLoading: Boolean = false,
    val exam: ExamInfo? = null,
    val sets: PracticeSetsBySubject? = null,
    val history: List<PracticeHistoryItem> = emptyList(),
    val isPremium: Boolean = false,
    val error: String? = null,
    val expandedSets: Set<Int> = emptySet(),
    val chaptersMap: Map<Int, List<PracticeChapter>> = emptyMap(),
    val loadingChapters: Set<Int> = emptySet()
)
