/*
 * Turns a per-item content type function into an index lookup over items.
 */
package com.briralor.app.presentation.attempted

private class ItemContentTypeAt(
    private val contentType: (AttemptedTestUi) -> Any?,
    private val items: List<AttemptedTestUi>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
