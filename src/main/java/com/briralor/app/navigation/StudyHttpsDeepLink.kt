/*
 * A deep link builder step that sets an HTTPS URI pattern, so matching web links open the
 * destination it is attached to.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object StudyHttpsDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) { builder.uriPattern = "https://exam-portal.example/app/study" }
}
