package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Custom-scheme pattern with no placeholders, so a matching link passes no arguments.
 */
internal object NotificationsDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "briralor://notifications"
    }
}
