/*
 * Referral heading, subheading and condition text, each defaulting to an English string when not
 * passed.
 */
package com.briralor.app.data.model

data class ReferralTextSettings(
    val heading: String = "Refer & Earn",
    val subheading: String = "Invite your friends and earn bonus points!",
    val condition: String = "When friend completes first test"
)
