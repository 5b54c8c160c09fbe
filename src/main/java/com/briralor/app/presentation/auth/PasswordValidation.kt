/*
 * Length is the only test: "abcdef" passes at 6 characters, "abcde" fails, and nothing else is
 * checked.
 */
package com.briralor.app.presentation.auth

/** The password rule signup checks before sending: at least 6 characters, as the server requires. */
internal class PasswordValidation(password: String) {
    val isValid: Boolean = password.length >= MIN_LENGTH

    companion object {
        const val MIN_LENGTH = 6
    }
}
