/*
 * Retrofit calls that drive practice sessions. Reads go from exams to their sets, and from sets to
 * set detail or chapters, with identifiers substituted into {id} path segments. The write calls
 * startAttempt, submitAnswer, skipQuestion and completeAttempt each post a typed body.
 * completeAttempt and getResult share PracticeResultResponse, so a finished attempt's result can
 * be read either way. Every method suspends and returns the raw Response.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.CompleteAttemptRequest
import com.briralor.app.data.model.ExplanationResponse
import com.briralor.app.data.model.FollowUpRequest
import com.briralor.app.data.model.FollowUpResponse
import com.briralor.app.data.model.PracticeChaptersResponse
import com.briralor.app.data.model.PracticeExamSetsResponse
import com.briralor.app.data.model.PracticeExamsResponse
import com.briralor.app.data.model.PracticeHistoryResponse
import com.briralor.app.data.model.PracticeResultResponse
import com.briralor.app.data.model.PracticeSetDetailResponse
import com.briralor.app.data.model.SkipQuestionRequest
import com.briralor.app.data.model.SkipQuestionResponse
import com.briralor.app.data.model.StartPracticeRequest
import com.briralor.app.data.model.StartPracticeResponse
import com.briralor.app.data.model.SubmitAnswerRequest
import com.briralor.app.data.model.SubmitAnswerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PracticeApi {
    @GET("api/v1/practice/exams")
    suspend fun getExams(@Query("category_id") categoryId: Int? = null): Response<PracticeExamsResponse>

    /**
     * Retrofit substitutes the argument for {id} in the path; for example, examId 7 requests
     * api/v1/practice/exam/7/sets.
     */
    @GET("api/v1/practice/exam/{id}/sets")
    suspend fun getExamSets(@Path("id") examId: Int): Response<PracticeExamSetsResponse>

    @GET("api/v1/practice/set/{id}")
    suspend fun getSetDetail(@Path("id") setId: Int): Response<PracticeSetDetailResponse>

    /**
     * Chapter detail reuses PracticeSetDetailResponse, so sets and chapters are parsed with one
     * model.
     */
    @GET("api/v1/practice/chapter/{id}")
    suspend fun getChapterDetail(@Path("id") chapterId: Int): Response<PracticeSetDetailResponse>

    @GET("api/v1/practice/set/{id}/chapters")
    suspend fun getTopicChapters(@Path("id") setId: Int): Response<PracticeChaptersResponse>

    @POST("api/v1/practice/start")
    suspend fun startAttempt(@Body request: StartPracticeRequest): Response<StartPracticeResponse>

    @POST("api/v1/practice/submit")
    suspend fun submitAnswer(@Body request: SubmitAnswerRequest): Response<SubmitAnswerResponse>

    @POST("api/v1/practice/skip")
    suspend fun skipQuestion(@Body request: SkipQuestionRequest): Response<SkipQuestionResponse>

    @POST("api/v1/practice/complete")
    suspend fun completeAttempt(@Body request: CompleteAttemptRequest): Response<PracticeResultResponse>

    @GET("api/v1/practice/result/{id}")
    suspend fun getResult(@Path("id") attemptId: Int): Response<PracticeResultResponse>

    /**
     * History is paged like the content lists; omitted arguments request page 1 with 20 entries.
     */
    @GET("api/v1/practice/history")
    suspend fun getHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): Response<PracticeHistoryResponse>

    /**
     * Explanations are keyed by question id rather than by attempt, while follow-ups post their
     * own request body.
     */
    @GET("api/v1/practice/explanation/{id}")
    suspend fun getExplanation(@Path("id") questionId: Int): Response<ExplanationResponse>

    @POST("api/v1/practice/followup")
    suspend fun sendFollowUp(@Body request: FollowUpRequest): Response<FollowUpResponse>
}
