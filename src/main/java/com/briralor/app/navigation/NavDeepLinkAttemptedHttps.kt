/*
 * Sets the https form of the attempted link, so a destination can match web links as well as the
 * custom scheme.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object NavDeepLinkAttemptedHttps : ((NavDeepLinkDslBuilder) -> Unit) {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://exam-portal.example/app/attempted"
    }
}
