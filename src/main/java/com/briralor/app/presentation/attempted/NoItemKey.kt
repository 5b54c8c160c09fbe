/*
 * Key function that returns null for any item it is given.
 */
package com.briralor.app.presentation.attempted

private object NoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
