/*
 * Click handler that reports the chosen filter option's id to onFilterSelected.
 */
package com.briralor.app.presentation.attempted

private class FilterSelectAction(
    private val onFilterSelected: (String) -> Unit,
    private val filter: FilterOption,
) : () -> Unit {
    override fun invoke() = onFilterSelected(filter.id)
}
