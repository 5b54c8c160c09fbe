/*
 * Click handler that passes the captured series' id to onSeriesClick each time it is invoked.
 */
package com.briralor.app.presentation.search

import com.briralor.app.data.model.SearchSeriesItem

internal class SeriesItemClick(private val onSeriesClick: (Int) -> Unit, private val series: SearchSeriesItem) :
    () -> Unit {
    override fun invoke() {
        onSeriesClick(series.id)
    }
}
