/*
 * Wraps three dashboard network calls in cold flows, and each flow emits Loading before a single
 * Success or Error. All three methods follow the same pattern. Each calls its API and accepts only
 * an HTTP success whose body reports success == true. Any other outcome, or a thrown exception,
 * becomes an Error with a fallback message. Nothing is cached, so each new collection sends a
 * fresh request.
 */
package com.briralor.app.data.repository

import com.briralor.app.data.api.endpoints.AnalyticsApi
import com.briralor.app.data.api.endpoints.TestApi
import com.briralor.app.data.model.DashboardResponse
import com.briralor.app.data.model.LiveTestsResponse
import com.briralor.app.data.model.TestSeriesListResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class DashboardRepository @Inject constructor(
    private val analyticsApi: AnalyticsApi,
    private val testApi: TestApi
) {
    fun getDashboard(categoryId: Int? = null): Flow<Result<DashboardResponse>> = flow {
        emit(Result.Loading)
        try {
            val response = analyticsApi.getDashboard(categoryId)
            // A successful HTTP response whose body has success false still goes to the else
            // branch and yields Error, using the body's error text when present.
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let { emit(Result.Success(it)) }
                    ?: emit(Result.Error("Failed to load dashboard - empty response"))
            } else {
                emit(Result.Error(response.body()?.error ?: "Failed to load dashboard"))
            }
        } catch (e: Exception) {
            // An exception from the call or body parsing becomes an Error, and a null exception
            // message falls back to the generic network text.
            emit(Result.Error(e.message ?: "Network error"))
        }
    }

    fun getTestSeries(categoryId: Int? = null): Flow<Result<TestSeriesListResponse>> = flow {
        emit(Result.Loading)
        try {
            // This requests only the first page of six series, and a null categoryId is passed to
            // the API unchanged.
            val response = testApi.getTestSeries(page = 1, limit = 6, categoryId = categoryId)
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let { emit(Result.Success(it)) }
                    ?: emit(Result.Error("Failed to load test series - empty response"))
            } else {
                emit(Result.Error(response.body()?.error ?: "Failed to load test series"))
            }
        } catch (e: Exception) {
            emit(Result.Error(e.message ?: "Network error"))
        }
    }

    fun getLiveTests(categoryId: Int? = null): Flow<Result<LiveTestsResponse>> = flow {
        emit(Result.Loading)
        try {
            val response = testApi.getLiveTests(categoryId)
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let { emit(Result.Success(it)) }
                    ?: emit(Result.Error("Failed to load live tests - empty response"))
            } else {
                emit(Result.Error(response.body()?.error ?: "Failed to load live tests"))
            }
        } catch (e: Exception) {
            emit(Result.Error(e.message ?: "Network error"))
        }
    }
}
