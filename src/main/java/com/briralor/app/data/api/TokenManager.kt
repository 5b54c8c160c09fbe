/*
 * Keeps the login tokens and the push token in the app's single preferences DataStore. Writes go
 * through edit, which applies its changes as one transaction. Reads take only the first value of
 * the data flow, so each getter suspends once and returns what is stored now instead of watching
 * for changes. The token keys belong to AuthInterceptor, so both classes read and write the same
 * entries.
 */
package com.briralor.app.data.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * App-wide preferences DataStore: tokens (written here, read by AuthInterceptor) and the active
 * exam id (PreferencesManager).
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

@Singleton
class TokenManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        val FCM_TOKEN_KEY = stringPreferencesKey("fcm_token")
    }

    suspend fun saveTokens(accessToken: String, refreshToken: String) {
        // Both tokens are written in one edit, so a reader never sees a new access token paired
        // with the old refresh token.
        context.dataStore.edit { prefs ->
            prefs[AuthInterceptor.ACCESS_TOKEN_KEY] = accessToken
            prefs[AuthInterceptor.REFRESH_TOKEN_KEY] = refreshToken
        }
    }

    // Null when no refresh token was saved, or after clearTokens.
    suspend fun getRefreshToken(): String? =
        context.dataStore.data.first()[AuthInterceptor.REFRESH_TOKEN_KEY]

    /**
     * Removes both tokens; the FCM token belongs to the device and stays.
     */
    suspend fun clearTokens() {
        context.dataStore.edit { prefs ->
            prefs.remove(AuthInterceptor.ACCESS_TOKEN_KEY)
            prefs.remove(AuthInterceptor.REFRESH_TOKEN_KEY)
        }
    }

    /**
     * Logged in means an access token is stored; an empty one (a login reply without a token)
     * does not count.
     */
    suspend fun isLoggedIn(): Boolean =
        !context.dataStore.data.first()[AuthInterceptor.ACCESS_TOKEN_KEY].isNullOrEmpty()

    suspend fun saveFcmToken(token: String) {
        context.dataStore.edit { prefs -> prefs[FCM_TOKEN_KEY] = token }
    }

    // Null until saveFcmToken has run at least once.
    suspend fun getFcmToken(): String? = context.dataStore.data.first()[FCM_TOKEN_KEY]
}
