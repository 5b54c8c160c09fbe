/*
 * Deep-link block that lets a destination match the app's custom-scheme tests URI.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object NavDeepLinkTests : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "briralor://tests"
    }
}
