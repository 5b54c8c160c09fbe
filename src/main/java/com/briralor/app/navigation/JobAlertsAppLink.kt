/*
 * Sets up a deep link that matches the fixed custom-scheme job-alerts URI and carries no
 * arguments.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal class JobAlertsAppLink: (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "briralor://job-alerts"
    }
}
