/*
 * Text-change callback for the signup mobile field.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

internal class SignupMobileChanged(
    private val mobileDelegate: MutableState<String>,
    private val localErrorDelegate: MutableState<String?>,
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        // Only digit strings up to ten long pass; "12a" or an eleventh digit is dropped, keeping
        // the old value and error.
        if (it.length <= 10 && it.all { c -> c.isDigit() }) {
            mobileDelegate.value = it; localErrorDelegate.value = null
        }
    }
}
