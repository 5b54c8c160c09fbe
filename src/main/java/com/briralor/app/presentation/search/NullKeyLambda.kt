/*
 * Key function that ignores its item and always returns null.
 */
package com.briralor.app.presentation.search

internal object NullKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
