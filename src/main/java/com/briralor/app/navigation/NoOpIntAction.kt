/*
 * Integer callback that discards its argument, shared as a single object wherever an Int handler
 * has nothing to do.
 */
package com.briralor.app.navigation

internal object NoOpIntAction : ((Int) -> Unit) {
    override fun invoke(value: Int) {}
}
