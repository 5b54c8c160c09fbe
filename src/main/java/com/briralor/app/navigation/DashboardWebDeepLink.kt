/*
 * Sets the HTTPS dashboard URI pattern on a deep-link builder when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DashboardWebDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(p1: NavDeepLinkDslBuilder) {
        p1.uriPattern = "https://exam-portal.example/app/dashboard"
    }
}
