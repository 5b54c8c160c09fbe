/*
 * Sets the https counterpart of the courses deep link, so a destination can match it alongside the
 * custom-scheme pattern.
 */
package com.briralor.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object NavDeepLinkCoursesHttps : ((NavDeepLinkDslBuilder) -> Unit) {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://exam-portal.example/app/courses"
    }
}
