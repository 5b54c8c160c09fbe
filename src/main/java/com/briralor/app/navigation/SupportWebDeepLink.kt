/*
 * Sets a navigation deep link so the HTTPS support page address also opens the destination
 * applying it.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object SupportWebDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://exam-portal.example/app/support"
    }
}
