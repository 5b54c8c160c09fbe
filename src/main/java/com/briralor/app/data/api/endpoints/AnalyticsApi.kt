/*
 * Retrofit calls for dashboard and analytics data, each returning the raw HTTP Response.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.AnalyticsResponse
import com.briralor.app.data.model.DashboardResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AnalyticsApi {
    /**
     * A null categoryId drops the category_id parameter, so the request carries no category
     * filter.
     */
    @GET("api/v1/dashboard")
    suspend fun getDashboard(@Query("category_id") categoryId: Int? = null): Response<DashboardResponse>

    @GET("api/v1/analytics")
    suspend fun getAnalytics(): Response<AnalyticsResponse>
}
