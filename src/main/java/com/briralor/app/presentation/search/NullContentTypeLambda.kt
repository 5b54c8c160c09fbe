/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.briralor.app.presentation.search

internal object NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
