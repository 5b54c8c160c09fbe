/*
 * Turns a per-item key function into an index lookup over items.
 */
package com.briralor.app.presentation.attempted

private class ItemKeyAt(
    private val key: (AttemptedTestUi) -> Any,
    private val items: List<AttemptedTestUi>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
