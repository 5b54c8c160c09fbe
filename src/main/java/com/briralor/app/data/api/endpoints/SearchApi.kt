/*
 * Retrofit calls for global search and support: reading support info, sending a chat message and
 * opening a ticket, each returning the raw Response.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.ApiResponse
import com.briralor.app.data.model.SearchResponse
import com.briralor.app.data.model.SupportResponse
import com.briralor.app.data.model.SupportTicketRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {
    /**
     * Retrofit URL-encodes the q value, so search terms with spaces or symbols reach the server
     * intact.
     */
    @GET("api/v1/search")
    suspend fun search(@Query("q") query: String): Response<SearchResponse>

    @GET("api/v1/support")
    suspend fun getSupport(): Response<SupportResponse>

    @POST("api/v1/support/chat")
    suspend fun sendChatMessage(@Body request: ChatRequest): Response<ChatResponse>

    @POST("api/v1/support/ticket")
    suspend fun createTicket(@Body request: SupportTicketRequest): Response<ApiResponse>
}
