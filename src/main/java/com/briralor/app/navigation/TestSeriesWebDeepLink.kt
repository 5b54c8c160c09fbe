/*
 * Sets the web test-series URI pattern on a navigation deep-link builder passed to it.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object TestSeriesWebDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://exam-portal.example/app/test-series"
    }
}
