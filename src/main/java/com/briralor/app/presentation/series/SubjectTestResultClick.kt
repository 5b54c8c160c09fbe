package com.briralor.app.presentation.series

import com.briralor.app.data.model.SeriesTest

/**
 * Binds a test so a tap on its result reports that test to onResultClick.
 */
internal fun SubjectTestResultClick(
    test: SeriesTest,
    onResultClick: (SeriesTest) -> Unit,
) = object : () -> Unit {
    override fun invoke() {
        onResultClick(test)
    }
}
