/*
 * Three phases a live test can be grouped under for display.
 */
package com.briralor.app.presentation.livetests

enum class LiveTestStatus { LIVE, UPCOMING, PAST }
