/*
 * Builds a no-arg click handler that passes the captured row's id to onSeriesClick.
 */
package com.briralor.app.presentation.series

internal fun TestSeriesSeriesClick(
    onSeriesClick: (Int) -> Unit,
    row: UserSeriesUi,
) = object : () -> Unit {
    override fun invoke() {
        onSeriesClick(row.id)
    }
}
