/*
 * A shared callback that does nothing when invoked, for handlers needing no action.
 */
package com.briralor.app.navigation

internal object ProfileNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
