/*
 * Holds the subscription screen's state and drives the payment flow against PaymentApi, with
 * AppCache as a short-lived cache for loaded subscription data. load fills current plan, plans and
 * paymentRequired either from the cache or from the network. createPaymentOrder either completes a
 * free activation at once or stores a Razorpay order and the pending plan and coupon in the state.
 * verifyPayment then reads that pending plan and coupon back from the state, so it depends on a
 * prior non-free order. Every method reports through the single uiState flow by copying the
 * current value.
 */
package com.briralor.app.presentation.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.PaymentApi
import com.briralor.app.data.cache.AppCache
import com.briralor.app.data.model.PaymentOrderRequest
import com.briralor.app.data.model.PaymentVerifyRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val paymentApi: PaymentApi,
    private val cache: AppCache,
) : ViewModel() {

    /**
     * Written only inside this class; the UI sees the read-only uiState view of the same flow.
     */
    private val _uiState = MutableStateFlow(SubscriptionUiState())
    val uiState: StateFlow<SubscriptionUiState> = _uiState

    /**
     * The first load is served from the cache when an entry exists, so no request is made in that
     * case.
     */
    init { load() }

    fun load(forceRefresh: Boolean = false) {
        if (!forceRefresh) {
            // The cached value is the state built without payment fields, so a cache hit also
            // resets paymentSuccess, paymentMessage and any pending order to their defaults.
            val cached = cache.get<SubscriptionUiState>("subscription")
            if (cached != null) { _uiState.value = cached; return }
        }
        viewModelScope.launch {
            // error is cleared so a message from an earlier failure does not stay next to new
            // data.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val resp = paymentApi.getSubscription()
                if (resp.isSuccessful && resp.body()?.success == true) {
                    val body = resp.body() ?: run {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                        return@launch
                    }
                    // A new instance rather than copy, so every field not set here, including
                    // the pending order, goes back to its default; only the shown state keeps a
                    // payment result not yet reported.
                    val state = SubscriptionUiState(
                        current = body.current,
                        plans = body.plans ?: emptyList(),
                        paymentRequired = body.paymentRequired,
                    )
                    // Reads the current value again, so a success set by createPaymentOrder or
                    // verifyPayment just before this forced reload is still shown once the data
                    // arrives.
                    _uiState.value = state.copy(paymentSuccess = _uiState.value.paymentSuccess, paymentMessage = _uiState.value.paymentMessage)
                    // Cached for 15 minutes
                    cache.put("subscription", state, 900_000L)
                } else {
                    // Covers both HTTP failures and a 2xx body whose success is not true,
                    // including a null body.
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load")
            }
        }
    }

    /**
     * Skips the cache check only; the result is still written back to the cache.
     */
    fun refresh() = load(forceRefresh = true)

    fun createPaymentOrder(planId: String, couponCode: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isProcessingPayment = true, paymentError = null)
            try {
                val request = PaymentOrderRequest(planId = planId, couponCode = couponCode)
                android.util.Log.d("Payment", "Creating order for planId: $planId")
                val resp = paymentApi.createPaymentOrder(request)
                android.util.Log.d("Payment", "Response: isSuccessful=${resp.isSuccessful}, body=${resp.body()}")
                android.util.Log.d("Payment", "Body success=${resp.body()?.success}, orderId=${resp.body()?.orderId}, keyId=${resp.body()?.keyId}, amount=${resp.body()?.amount}")

                if (resp.isSuccessful && resp.body()?.success == true) {
                    val body = resp.body() ?: run {
                        _uiState.value = _uiState.value.copy(
                            isProcessingPayment = false,
                            paymentError = "Order creation failed",
                        )
                        return@launch
                    }
                    // A null free is treated like false, so the response takes the Razorpay
                    // branch.
                    if (body.free == true) {
                        _uiState.value = _uiState.value.copy(
                            isProcessingPayment = false,
                            paymentSuccess = true,
                            paymentMessage = body.message ?: "Subscription activated!",
                        )
                        // Starts a separate coroutine; the success fields set just above survive
                        // it because load carries them over.
                        load(forceRefresh = true)
                    } else {
                        val orderId = body.orderId
                        val amount = body.amount
                        val keyId = body.keyId
                        android.util.Log.d("Payment", "Setting razorpay state: orderId=$orderId, amount=$amount, keyId=$keyId")
                        // The plan id and coupon are stored alongside the order so verifyPayment
                        // can send the same values without the caller passing them again.
                        _uiState.value = _uiState.value.copy(
                            isProcessingPayment = false,
                            razorpayOrderId = body.orderId,
                            razorpayAmount = body.amount,
                            razorpayKeyId = body.keyId,
                            pendingPlanId = planId,
                            pendingCouponCode = couponCode,
                        )
                    }
                } else {
                    // Prefers the body's error field, then the raw error body text, then a fixed
                    // message; for a 4xx response body() is null, so the error body text is used.
                    val error = resp.body()?.error
                        ?: resp.errorBody()?.string()
                        ?: "Failed to create order"
                    android.util.Log.e("Payment", "Order creation failed: $error")
                    _uiState.value = _uiState.value.copy(isProcessingPayment = false, paymentError = error)
                }
            } catch (e: Exception) {
                android.util.Log.e("Payment", "Exception: ${e.message}", e)
                _uiState.value = _uiState.value.copy(
                    isProcessingPayment = false,
                    paymentError = e.message ?: "Network error",
                )
            }
        }
    }

    fun verifyPayment(paymentId: String, orderId: String, signature: String) {
        viewModelScope.launch {
            // paymentError is not reset here, so an error from an earlier attempt stays until
            // success or clearPaymentState.
            _uiState.value = _uiState.value.copy(isProcessingPayment = true)
            try {
                val request = PaymentVerifyRequest(
                    razorpayPaymentId = paymentId,
                    razorpayOrderId = orderId,
                    razorpaySignature = signature,
                    planId = _uiState.value.pendingPlanId ?: "",
                    couponCode = _uiState.value.pendingCouponCode,
                )
                val resp = paymentApi.verifyPayment(request)
                // Success depends on activated being true, not on a success field as in the other
                // calls.
                if (resp.isSuccessful && resp.body()?.activated == true) {
                    _uiState.value = _uiState.value.copy(
                        isProcessingPayment = false,
                        paymentSuccess = true,
                        paymentMessage = "Subscription activated successfully!",
                        razorpayOrderId = null,
                    )
                    // Removes the stale entry; the forced load that follows writes fresh data back
                    // to the cache on success.
                    cache.invalidate("subscription")
                    load(forceRefresh = true)
                } else {
                    _uiState.value = _uiState.value.copy(
                        isProcessingPayment = false,
                        paymentError = resp.body()?.error ?: "Verification failed",
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isProcessingPayment = false,
                    paymentError = e.message ?: "Verification error",
                )
            }
        }
    }

    /**
     * Clears the order id but keeps pendingPlanId and pendingCouponCode, so a later verify would
     * still use them.
     */
    fun onPaymentError(errorCode: Int, description: String?) {
        _uiState.value = _uiState.value.copy(
            isProcessingPayment = false,
            paymentError = description ?: "Payment failed (code: $errorCode)",
            razorpayOrderId = null,
        )
    }

    /**
     * Leaves isProcessingPayment and the pending plan and coupon untouched; only the result fields
     * and the order id are reset.
     */
    fun clearPaymentState() {
        _uiState.value = _uiState.value.copy(
            paymentSuccess = false,
            paymentError = null,
            paymentMessage = null,
            razorpayOrderId = null,
        )
    }
}
