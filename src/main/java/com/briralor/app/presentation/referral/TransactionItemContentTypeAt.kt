/*
 * Turns a per-item content type function into an index-based one over items.
 */
package com.briralor.app.presentation.referral

internal class TransactionItemContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
