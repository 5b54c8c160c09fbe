/*
 * Turns a per-item key function into one that takes a list index.
 */
package com.briralor.app.presentation.referral

internal class RedemptionItemKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
