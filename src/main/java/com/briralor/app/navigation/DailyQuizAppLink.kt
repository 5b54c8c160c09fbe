/*
 * Supplies a deep-link builder block that matches the custom-scheme daily quiz URI.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal val DailyQuizAppLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "briralor://daily-quiz"
}
