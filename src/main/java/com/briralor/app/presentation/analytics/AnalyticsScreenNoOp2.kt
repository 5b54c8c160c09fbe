/*
 * Defines a file-private lambda that takes nothing and does nothing.
 */
package com.briralor.app.presentation.analytics

private val AnalyticsScreenNoOp2 = { }
