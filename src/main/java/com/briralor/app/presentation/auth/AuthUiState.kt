/*
 * Auth screens' state as one value of vals; the defaults mean logged out, idle and error-free.
 */
package com.briralor.app.presentation.auth

import com.briralor.app.data.model.User

data class AuthUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val user: User? = null,
    val isLoggedIn: Boolean = false,
    val hasExamsSelected: Boolean = false
)
