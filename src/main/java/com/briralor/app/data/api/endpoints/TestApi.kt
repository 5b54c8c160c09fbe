/*
 * Declares the Retrofit endpoints for tests, test series, live tests, exams and categories as
 * suspend functions. Each one returns a Retrofit Response, so a non-2xx status does not throw and
 * the caller must check the result. A test attempt begins with startTest. Later calls, such as
 * questions, result, solutions, leaderboard and AI prediction, are keyed by a user_test_id query
 * parameter rather than by the test's own id.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.AIPredictionResponse
import com.briralor.app.data.model.ApiResponse
import com.briralor.app.data.model.CategoriesResponse
import com.briralor.app.data.model.ExamsResponse
import com.briralor.app.data.model.LeaderboardResponse
import com.briralor.app.data.model.LiveTestsResponse
import com.briralor.app.data.model.QuestionsResponse
import com.briralor.app.data.model.SaveAnswerRequest
import com.briralor.app.data.model.SeriesDetailResponse
import com.briralor.app.data.model.SeriesTabsResponse
import com.briralor.app.data.model.SolutionsResponse
import com.briralor.app.data.model.StartTestRequest
import com.briralor.app.data.model.StartTestResponse
import com.briralor.app.data.model.SubmitTestRequest
import com.briralor.app.data.model.SubmitTestResponse
import com.briralor.app.data.model.TestDetailResponse
import com.briralor.app.data.model.TestResultResponse
import com.briralor.app.data.model.TestSeriesListResponse
import com.briralor.app.data.model.TestsListResponse
import com.briralor.app.data.model.UserSeriesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TestApi {

    /**
     * The list is paged from page 1 with 20 items per page by default. Retrofit leaves a null
     * examId or categoryId out of the URL, so that filter is simply not sent.
     */
    @GET("api/v1/tests")
    suspend fun getTests(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("exam_id") examId: Int? = null,
        @Query("category_id") categoryId: Int? = null
    ): Response<TestsListResponse>

    /**
     * This takes the test's own "id". It is not the user_test_id that identifies one attempt.
     */
    @GET("api/v1/tests/detail")
    suspend fun getTestDetail(@Query("id") testId: Int): Response<TestDetailResponse>

    /**
     * Questions are fetched for an attempt (user_test_id), not for a test id.
     */
    @GET("api/v1/tests/questions")
    suspend fun getQuestions(@Query("user_test_id") userTestId: Int): Response<QuestionsResponse>

    /**
     * Each answer is posted on its own and the reply is the generic ApiResponse.
     */
    @POST("api/v1/tests/answer")
    suspend fun saveAnswer(@Body request: SaveAnswerRequest): Response<ApiResponse>

    @POST("api/v1/tests/submit")
    suspend fun submitTest(@Body request: SubmitTestRequest): Response<SubmitTestResponse>

    @POST("api/v1/tests/start")
    suspend fun startTest(@Body request: StartTestRequest): Response<StartTestResponse>

    /**
     * The result, solutions, leaderboard and AI prediction calls all take the same user_test_id as
     * the questions call.
     */
    @GET("api/v1/tests/result")
    suspend fun getTestResult(@Query("user_test_id") userTestId: Int): Response<TestResultResponse>

    @GET("api/v1/tests/solutions")
    suspend fun getSolutions(@Query("user_test_id") userTestId: Int): Response<SolutionsResponse>

    @GET("api/v1/tests/leaderboard")
    suspend fun getLeaderboard(@Query("user_test_id") userTestId: Int): Response<LeaderboardResponse>

    @GET("api/v1/tests/ai-prediction")
    suspend fun getAIPrediction(@Query("user_test_id") userTestId: Int): Response<AIPredictionResponse>

    /**
     * Same paging defaults and same null-omitted filters as getTests.
     */
    @GET("api/v1/series")
    suspend fun getTestSeries(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("exam_id") examId: Int? = null,
        @Query("category_id") categoryId: Int? = null
    ): Response<TestSeriesListResponse>

    @GET("api/v1/series/detail")
    suspend fun getSeriesDetail(@Query("id") seriesId: Int): Response<SeriesDetailResponse>

    /**
     * Keyed by the same series "id" query as getSeriesDetail.
     */
    @GET("api/v1/series/tabs")
    suspend fun getSeriesTabs(@Query("id") seriesId: Int): Response<SeriesTabsResponse>

    /**
     * There is no page parameter, only a limit that defaults to 10.
     */
    @GET("api/v1/series/user")
    suspend fun getUserSeries(@Query("limit") limit: Int = 10): Response<UserSeriesResponse>

    /**
     * A null categoryId drops the parameter, which leaves the category filter off.
     */
    @GET("api/v1/live-tests")
    suspend fun getLiveTests(@Query("category_id") categoryId: Int? = null): Response<LiveTestsResponse>

    @GET("api/v1/exams")
    suspend fun getExams(@Query("category_id") categoryId: Int? = null): Response<ExamsResponse>

    @GET("api/v1/categories")
    suspend fun getCategories(): Response<CategoriesResponse>
}
