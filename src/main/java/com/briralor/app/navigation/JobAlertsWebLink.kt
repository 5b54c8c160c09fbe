/*
 * Sets up a deep link that matches the fixed HTTPS job-alerts web address, with no argument
 * placeholders.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal class JobAlertsWebLink: (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://exam-portal.example/app/job-alerts"
    }
}
