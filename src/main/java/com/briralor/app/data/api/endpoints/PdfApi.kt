/*
 * Retrofit calls for a PDF's server-side data: its details, extracted text per page or in full,
 * text search, reading progress, and AI summaries and quizzes. Reads pass the PDF's id as a query
 * parameter, and writes post typed bodies. Each method suspends and returns the raw Response.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.ApiResponse
import com.briralor.app.data.model.PdfAiRequest
import com.briralor.app.data.model.PdfAllTextResponse
import com.briralor.app.data.model.PdfDetailResponse
import com.briralor.app.data.model.PdfPreloadRequest
import com.briralor.app.data.model.PdfPreloadResponse
import com.briralor.app.data.model.PdfProgressRequest
import com.briralor.app.data.model.PdfQuizResponse
import com.briralor.app.data.model.PdfSearchResponse
import com.briralor.app.data.model.PdfSummaryResponse
import com.briralor.app.data.model.PdfTextResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PdfApi {
    /**
     * getPdfDetail names its query key id, while the other GETs use pdf_id, so the keys are not
     * interchangeable.
     */
    @GET("api/v1/pdf/detail")
    suspend fun getPdfDetail(@Query("id") pdfId: Int): Response<PdfDetailResponse>

    @GET("api/v1/pdf/text")
    suspend fun getPdfPageText(@Query("pdf_id") pdfId: Int, @Query("page") page: Int): Response<PdfTextResponse>

    @POST("api/v1/pdf/preload")
    suspend fun preloadPdfText(@Body request: PdfPreloadRequest): Response<PdfPreloadResponse>

    /**
     * Retrofit URL-encodes the query value, so spaces and symbols in a search phrase are encoded
     * rather than breaking the URL.
     */
    @GET("api/v1/pdf/search")
    suspend fun searchPdfText(@Query("pdf_id") pdfId: Int, @Query("query") query: String): Response<PdfSearchResponse>

    @POST("api/v1/pdf/progress")
    suspend fun updatePdfProgress(@Body request: PdfProgressRequest): Response<ApiResponse>

    @POST("api/v1/pdf/ai/summary")
    suspend fun getPdfAiSummary(@Body request: PdfAiRequest): Response<PdfSummaryResponse>

    @POST("api/v1/pdf/ai/quiz")
    suspend fun getPdfAiQuiz(@Body request: PdfAiRequest): Response<PdfQuizResponse>

    @GET("api/v1/pdf/text/all")
    suspend fun getPdfAllText(@Query("pdf_id") pdfId: Int): Response<PdfAllTextResponse>
}
