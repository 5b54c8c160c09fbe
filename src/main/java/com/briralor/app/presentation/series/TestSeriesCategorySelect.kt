/*
 * Wraps the view model so a chosen category id, possibly null, reaches selectCategory.
 */
package com.briralor.app.presentation.series

internal fun TestSeriesCategorySelect(viewModel: TestSeriesViewModel) = object : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        viewModel.selectCategory(id)
    }
}
