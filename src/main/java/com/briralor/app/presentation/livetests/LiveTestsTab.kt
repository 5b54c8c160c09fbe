/*
 * Enumerates exactly two tab choices, LIVE and ATTEMPTED, in declaration order.
 */
package com.briralor.app.presentation.livetests

enum class LiveTestsTab {
    LIVE,
    ATTEMPTED
}
