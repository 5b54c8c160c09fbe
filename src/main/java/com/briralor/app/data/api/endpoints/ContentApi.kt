/*
 * Retrofit GET calls for the app's content lists and the version check. Lists that take
 * category_id can be narrowed to one category. The paged lists take page and limit, which the
 * Kotlin defaults set to the first page of 20 when a caller omits them. Each call suspends and
 * hands back the raw Response for the caller to check before reading the body.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.AppVersionResponse
import com.briralor.app.data.model.AttemptedResponse
import com.briralor.app.data.model.CategoriesResponse
import com.briralor.app.data.model.CoursesResponse
import com.briralor.app.data.model.CurrentAffairsResponse
import com.briralor.app.data.model.DailyQuizzesResponse
import com.briralor.app.data.model.JobAlertsResponse
import com.briralor.app.data.model.PYQResponse
import com.briralor.app.data.model.StudyZoneResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentApi {
    @GET("api/v1/categories")
    suspend fun getCategories(): Response<CategoriesResponse>

    /**
     * For these category-filtered calls, a null categoryId leaves category_id out of the query
     * string entirely.
     */
    @GET("api/v1/study-zone")
    suspend fun getStudyZone(@Query("category_id") categoryId: Int? = null): Response<StudyZoneResponse>

    @GET("api/v1/courses")
    suspend fun getCourses(@Query("category_id") categoryId: Int? = null): Response<CoursesResponse>

    @GET("api/v1/daily-quizzes")
    suspend fun getDailyQuizzes(@Query("category_id") categoryId: Int? = null): Response<DailyQuizzesResponse>

    @GET("api/v1/attempted")
    suspend fun getAttemptedTests(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): Response<AttemptedResponse>

    /**
     * type defaults to daily; any other string is passed to the server unchecked.
     */
    @GET("api/v1/current-affairs")
    suspend fun getCurrentAffairs(
        @Query("type") type: String = "daily",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): Response<CurrentAffairsResponse>

    /**
     * Here category_id comes after the paging pair, so positional callers must supply page and
     * limit before it.
     */
    @GET("api/v1/pyq")
    suspend fun getPYQTests(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("category_id") categoryId: Int? = null
    ): Response<PYQResponse>

    @GET("api/v1/job-alerts")
    suspend fun getJobAlerts(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): Response<JobAlertsResponse>

    /**
     * Public (AuthInterceptor sends no token): the latest version and its download address.
     */
    @GET("api/v1/app/check-version")
    suspend fun checkAppVersion(): Response<AppVersionResponse>
}
