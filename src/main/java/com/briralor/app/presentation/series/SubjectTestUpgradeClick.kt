package com.briralor.app.presentation.series

import com.briralor.app.data.model.SeriesTest

/**
 * A locked test offers the upgrade; an open one resumes its unfinished attempt or opens the test.
 */
internal fun SubjectTestUpgradeClick(
    isLocked: Boolean,
    onUpgradeClick: () -> Unit,
    test: SeriesTest,
    onResumeClick: (SeriesTest) -> Unit,
    onTestClick: (SeriesTest) -> Unit,
) = object : () -> Unit {
    override fun invoke() {
        when {
            isLocked -> onUpgradeClick()
            test.isInProgress() -> onResumeClick(test)
            else -> onTestClick(test)
        }
    }
}
