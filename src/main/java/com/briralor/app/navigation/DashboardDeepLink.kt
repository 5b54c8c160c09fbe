/*
 * Supplies the custom-scheme dashboard URI pattern when invoked on a deep-link builder.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DashboardDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(p1: NavDeepLinkDslBuilder) {
        p1.uriPattern = "briralor://dashboard"
    }
}
