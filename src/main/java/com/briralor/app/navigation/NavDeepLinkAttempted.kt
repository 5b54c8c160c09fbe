/*
 * Deep-link builder block that sets the custom-scheme attempted URI as the pattern a destination
 * matches.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object NavDeepLinkAttempted : ((NavDeepLinkDslBuilder) -> Unit) {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "briralor://attempted"
    }
}
