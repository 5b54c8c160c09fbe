/*
 * Retrofit calls to list the user's notifications and mark them read.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.ApiResponse
import com.briralor.app.data.model.NotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationApi {
    @GET("api/v1/notifications")
    suspend fun getNotifications(@Query("limit") limit: Int = 20): Response<NotificationResponse>

    @POST("api/v1/notifications/read")
    suspend fun markNotificationRead(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<ApiResponse>
}
