/*
 * Wraps the authentication endpoints in calls that return Result values instead of throwing, and
 * keeps TokenManager in step with the server. Login, signup and refresh store the tokens that a
 * successful reply carries. Logout empties AppCache and clears the tokens, and the remaining calls
 * fetch the current user or profile or push the stored FCM token. A reply counts as successful
 * only when the HTTP status is successful, a body is present and its success flag is true. Any
 * exception is caught and becomes an error carrying its message, or "Network error" when it has
 * none.
 */
package com.briralor.app.data.repository

import android.util.Log
import com.briralor.app.data.api.TokenManager
import com.briralor.app.data.api.endpoints.AuthApi
import com.briralor.app.data.cache.AppCache
import com.briralor.app.data.model.FcmTokenRequest
import com.briralor.app.data.model.LoginRequest
import com.briralor.app.data.model.ProfileResponse
import com.briralor.app.data.model.RefreshTokenRequest
import com.briralor.app.data.model.SignupRequest
import com.briralor.app.data.model.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(
  private val authApi: AuthApi,
  private val tokenManager: TokenManager,
  private val appCache: AppCache
) {

  suspend fun login(mobile: String?, email: String?, password: String?): Result<User> {
    return try {
      val response = authApi.login(LoginRequest(
        mobile = mobile,
        email = email,
        password = password.orEmpty()
      ))

      val body = response.body()
      // All three conditions must hold. A 2xx reply whose body has success set to false falls to
      // the else branch, which reports the body's error text, or a fixed message, together with
      // the HTTP status code.
      if (response.isSuccessful && body != null && body.success) {
        val authResponse = response.body() ?: return Result.Error("Login failed - empty response")
        // A token missing from the body is saved as an empty string. Tokens are stored before the
        // user is checked, so a reply without user data leaves the tokens saved while the call
        // still returns an error.
        val accessToken = authResponse.accessToken ?: ""
        val refreshToken = authResponse.refreshToken ?: ""
        tokenManager.saveTokens(accessToken, refreshToken)
        val user = authResponse.user ?: return Result.Error("Login failed - user data missing")
        Result.Success(user)
      } else {
        val errorMsg = response.body()?.error ?: "Login failed"
        Result.Error(errorMsg, response.code())
      }
    } catch (e: Exception) {
      Result.Error(e.message ?: "Network error")
    }
  }

  /**
   * Follows the same steps as login, but passes the password through as given instead of replacing
   * null with an empty string.
   */
  suspend fun signup(name: String?, mobile: String?, email: String?, password: String?, referralCode: String?): Result<User> {
    return try {
      val response = authApi.signup(SignupRequest(
        name = name,
        mobile = mobile,
        email = email,
        password = password,
        referralCode = referralCode
      ))

      val body = response.body()
      if (response.isSuccessful && body != null && body.success) {
        val authResponse = response.body() ?: return Result.Error("Signup failed - empty response")
        val accessToken = authResponse.accessToken ?: ""
        val refreshToken = authResponse.refreshToken ?: ""
        tokenManager.saveTokens(accessToken, refreshToken)
        val user = authResponse.user ?: return Result.Error("Signup failed - user data missing")
        Result.Success(user)
      } else {
        val errorMsg = response.body()?.error ?: "Signup failed"
        Result.Error(errorMsg, response.code())
      }
    } catch (e: Exception) {
      Result.Error(e.message ?: "Network error")
    }
  }

  suspend fun refreshToken(): Result<Boolean> {
    return try {
      // Without a stored refresh token the call returns an error before any network request is
      // made.
      val refreshToken = tokenManager.getRefreshToken()
        ?: return Result.Error("No refresh token")

      val response = authApi.refreshToken(RefreshTokenRequest(refreshToken))

      val body = response.body()
      if (response.isSuccessful && body != null && body.success) {
        val authResponse = response.body() ?: return Result.Error("Token refresh failed - empty response")
        // Keep the current refresh token when the server doesn't issue a new one
        tokenManager.saveTokens(
          authResponse.accessToken ?: "",
          authResponse.refreshToken ?: refreshToken
        )
        Result.Success(true)
      } else {
        // Unlike the login and signup failures, this error carries neither the server's message
        // nor the status code.
        Result.Error("Token refresh failed")
      }
    } catch (e: Exception) {
      Result.Error(e.message ?: "Network error")
    }
  }

  /**
   * This always returns Success, so callers cannot tell whether the server-side logout happened.
   * The app-wide cache is emptied first, so the next user sees none of this user's data.
   */
  suspend fun logout(): Result<Boolean> {
    appCache.invalidateAll()
    return try {
      authApi.logout()
      tokenManager.clearTokens()
      Result.Success(true)
    } catch (e: Exception) {
      // Local tokens are cleared even when the server call fails
      tokenManager.clearTokens()
      Result.Success(true)
    }
  }

  suspend fun isLoggedIn(): Boolean {
    return tokenManager.isLoggedIn()
  }

  suspend fun getCurrentUser(): Result<User> {
    return try {
      val response = authApi.getCurrentUser()

      val body = response.body()
      if (response.isSuccessful && body != null && body.success) {
        // A successful reply that has no user object is reported as an error, not as success.
        val user = response.body()?.user ?: return Result.Error("Failed to get user - user data missing")
        Result.Success(user)
      } else {
        val errorMsg = response.body()?.error ?: "Failed to get user"
        // No status code is attached here, unlike the login and signup errors.
        Result.Error(errorMsg)
      }
    } catch (e: Exception) {
      Result.Error(e.message ?: "Network error")
    }
  }

  suspend fun getUserProfile(): Result<ProfileResponse> {
    return try {
      val response = authApi.getUserProfile()

      val body = response.body()
      if (response.isSuccessful && body != null && body.success) {
        val profileResponse = response.body() ?: return Result.Error("Failed to get profile - empty response")
        Result.Success(profileResponse)
      } else {
        val errorMsg = response.body()?.error ?: "Failed to get profile"
        Result.Error(errorMsg)
      }
    } catch (e: Exception) {
      Result.Error(e.message ?: "Network error")
    }
  }

  /**
   * Failures are only logged and never returned, so callers get no signal either way. A null or
   * blank stored token skips the request entirely.
   */
  suspend fun syncFcmToken() {
    try {
      val token = tokenManager.getFcmToken()
      if (!token.isNullOrBlank()) {
        val response = authApi.registerFcmToken(FcmTokenRequest(token))
        if (response.isSuccessful) {
          Log.d("AuthRepository", "FCM token synced successfully")
        } else {
          Log.e("AuthRepository", "Failed to sync FCM token: ${response.code()}")
        }
      }
    } catch (e: Exception) {
      Log.e("AuthRepository", "Error syncing FCM token", e)
    }
  }
}
