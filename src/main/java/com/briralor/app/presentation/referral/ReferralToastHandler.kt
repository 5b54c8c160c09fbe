package com.briralor.app.presentation.referral

import android.content.Context
import android.widget.Toast

/**
 * Can be passed anywhere a (Boolean, String) callback is expected.
 */
internal class ReferralToastHandler(private val context: Context) : (Boolean, String) -> Unit {
    /**
     * Must be called on a thread with a Looper, such as main.
     */
    override fun invoke(success: Boolean, message: String) {
        // The message is shown whatever the success flag says.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
