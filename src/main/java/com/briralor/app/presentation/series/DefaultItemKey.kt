package com.briralor.app.presentation.series

/**
 * Returns null for every item, so the lazy list falls back to keying items by position.
 */
internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
