/*
 * Deep-link builder whose courses pattern uses the custom scheme and has no argument placeholders.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object NavDeepLinkCourses : ((NavDeepLinkDslBuilder) -> Unit) {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "briralor://courses"
    }
}
