/*
 * Shows the weak areas alert as a lazy list item. It takes a fixed subject list at construction
 * instead of reading shared state, so showing a different list needs a new instance.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briralor.app.data.model.SubjectPerformance

internal class WeakAreasItem(
    private val weakSubjects: List<SubjectPerformance>,
    private val onNavigateToTests: () -> Unit,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        WeakAreasAlert(
            weakSubjects = weakSubjects,
            onNavigateToTests = onNavigateToTests,
        )
    }
}
