/*
 * Retrofit calls for the subscription, payments, coupons and referral points. Reads are GETs with
 * no parameters, and every state-changing action is a POST carrying a typed request body. Each
 * method suspends and returns the raw Response, so callers must check the status before trusting
 * the body.
 */
package com.briralor.app.data.api.endpoints

import com.briralor.app.data.model.CouponRequest
import com.briralor.app.data.model.CouponResponse
import com.briralor.app.data.model.PaymentOrderRequest
import com.briralor.app.data.model.PaymentOrderResponse
import com.briralor.app.data.model.PaymentVerifyRequest
import com.briralor.app.data.model.PaymentVerifyResponse
import com.briralor.app.data.model.RedeemRequest
import com.briralor.app.data.model.RedeemResponse
import com.briralor.app.data.model.ReferralResponse
import com.briralor.app.data.model.SubscriptionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentApi {
    @GET("api/v1/subscription")
    suspend fun getSubscription(): Response<SubscriptionResponse>

    /**
     * Ordering and verifying are separate requests, so a payment flow needs both calls, and a
     * failure between them leaves an order with no verification sent.
     */
    @POST("api/v1/payment/order")
    suspend fun createPaymentOrder(@Body request: PaymentOrderRequest): Response<PaymentOrderResponse>

    @POST("api/v1/payment/verify")
    suspend fun verifyPayment(@Body request: PaymentVerifyRequest): Response<PaymentVerifyResponse>

    @POST("api/v1/payment/apply-coupon")
    suspend fun applyCoupon(@Body request: CouponRequest): Response<CouponResponse>

    @GET("api/v1/referral")
    suspend fun getReferral(): Response<ReferralResponse>

    @POST("api/v1/referral/redeem")
    suspend fun redeemPoints(@Body request: RedeemRequest): Response<RedeemResponse>
}
