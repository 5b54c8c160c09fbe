/*
 * Works like NavDeepLinkTests, but matches the HTTPS web address for the tests page.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object NavDeepLinkTestsHttps : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://exam-portal.example/app/tests"
    }
}
