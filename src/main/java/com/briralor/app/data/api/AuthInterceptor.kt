/*
 * Attaches the stored access token as a bearer header to outgoing OkHttp requests, while paths
 * judged public pass through untouched. The token is read from the app's preferences store on
 * every call, so a newly saved token applies to the next request. An authenticated request that
 * comes back 401 marks the session expired.
 */
package com.briralor.app.data.api

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionManager: SessionManager
) : Interceptor {

    companion object {
        val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val urlPath = originalRequest.url.encodedPath

        // Endpoints that are called without an access token
        val isPublicEndpoint = urlPath.contains("/v1/login") ||
                urlPath.contains("/v1/signup") ||
                urlPath.contains("/v1/refresh") ||
                urlPath.endsWith("/categories") ||
                (urlPath.contains("/exams") && !urlPath.contains("/practice/")) ||
                urlPath.contains("/app/check-version")

        // Matching is by substring, so "/v1/exams/3" skips the header while
        // "/v1/exams/3/practice/start" gets it.
        if (isPublicEndpoint) {
            return chain.proceed(originalRequest)
        }

        // intercept is synchronous, so the calling thread blocks until the store yields its first
        // value.
        val token = runBlocking {
            context.dataStore.data
                .map { preferences -> preferences[ACCESS_TOKEN_KEY] }
                .first()
        }

        val request = if (token != null) {
            originalRequest.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } else {
            // With no stored token the request goes out unchanged, and a 401 then does not mark
            // the session expired.
            originalRequest
        }

        val response = chain.proceed(request)

        // A rejected token means the stored session is no longer valid; a refused logout is what
        // ending that session asks for, not a new expiry.
        if (response.code == 401 && token != null && !urlPath.endsWith("/logout")) {
            sessionManager.setSessionExpired(true)
        }

        return response
    }
}
