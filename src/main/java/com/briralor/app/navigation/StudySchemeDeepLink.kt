/*
 * A deep link builder step that sets a pattern in the app's custom URI scheme for its destination.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object StudySchemeDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) { builder.uriPattern = "briralor://study" }
}
