/*
 * Defines a file-private lambda that accepts an Int and ignores it.
 */
package com.briralor.app.presentation.analytics

private val AnalyticsScreenNoOpInt = { _: Int -> }
