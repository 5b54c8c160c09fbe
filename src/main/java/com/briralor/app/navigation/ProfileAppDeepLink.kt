/*
 * Sets the custom-scheme profile URI pattern on a navigation deep-link builder passed to it.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object ProfileAppDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "briralor://profile"
    }
}
