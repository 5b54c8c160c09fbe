/*
 * Supplies a deep-link builder block that matches the HTTPS daily quiz address.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal val DailyQuizWebLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "https://exam-portal.example/app/daily-quiz"
}
