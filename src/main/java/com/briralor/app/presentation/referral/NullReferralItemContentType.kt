/*
 * Returns null as the content type for any referral item given.
 */
package com.briralor.app.presentation.referral

internal object NullReferralItemContentType : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
