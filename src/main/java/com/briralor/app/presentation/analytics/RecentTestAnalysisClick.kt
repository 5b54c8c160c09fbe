/*
 * Click handler for a recent-test row that passes that test's id to the view-analysis callback.
 */
package com.briralor.app.presentation.analytics

import com.briralor.app.data.model.AnalyticsRecentTest

internal class RecentTestAnalysisClick(
    private val onViewAnalysis: (Int) -> Unit,
    private val test: AnalyticsRecentTest
) : () -> Unit {
    override fun invoke() {
        onViewAnalysis(test.testId)
    }
}
