package com.briralor.app.presentation.series

/**
 * Returns null for every item, so all items share one null content type.
 */
internal object DefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
