/*
 * A callback that accepts an index and does nothing with it.
 */
package com.briralor.app.navigation

internal object IgnoreIndex : (Int) -> Unit {
    override fun invoke(index: Int) { }
}
