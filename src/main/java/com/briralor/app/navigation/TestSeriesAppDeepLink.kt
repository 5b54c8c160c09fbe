/*
 * Sets the custom-scheme test-series URI pattern on a navigation deep-link builder passed to it.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object TestSeriesAppDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "briralor://test-series"
    }
}
