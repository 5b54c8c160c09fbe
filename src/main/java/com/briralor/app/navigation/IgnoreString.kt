/*
 * A callback that accepts a string and discards it.
 */
package com.briralor.app.navigation

internal object IgnoreString : (String) -> Unit {
    override fun invoke(value: String) { }
}
