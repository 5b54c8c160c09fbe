/*
 * Retrofit calls for account sessions and the user's profile: signup, login and refresh each
 * return an AuthResponse, while the remaining calls act on the current user. Every method suspends
 * and returns the raw Response, so non-2xx statuses arrive as values for callers to inspect rather
 * than as exceptions, while connection failures still throw. Profile updates and password changes
 * send typed request bodies and get back only a generic ApiResponse, so the updated profile must
 * be fetched again with getUserProfile.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.ApiResponse
import com.briralor.app.data.model.AuthResponse
import com.briralor.app.data.model.ChangePasswordRequest
import com.briralor.app.data.model.FcmTokenRequest
import com.briralor.app.data.model.LoginRequest
import com.briralor.app.data.model.ProfileResponse
import com.briralor.app.data.model.RefreshTokenRequest
import com.briralor.app.data.model.SignupRequest
import com.briralor.app.data.model.UpdateProfileRequest
import com.briralor.app.data.model.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {
    @POST("api/v1/signup")
    suspend fun signup(@Body request: SignupRequest): Response<AuthResponse>

    @POST("api/v1/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse>

    /**
     * getCurrentUser and logout take no arguments, so nothing in these declarations identifies the
     * user they act on.
     */
    @GET("api/v1/me")
    suspend fun getCurrentUser(): Response<UserResponse>

    @POST("api/v1/logout")
    suspend fun logout(): Response<ApiResponse>

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Response<AuthResponse>

    @POST("api/v1/fcm/register")
    suspend fun registerFcmToken(@Body request: FcmTokenRequest): Response<ApiResponse>

    @GET("api/v1/profile")
    suspend fun getUserProfile(): Response<ProfileResponse>

    @PUT("api/v1/profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): Response<ApiResponse>

    @POST("api/v1/profile/password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<ApiResponse>
}
