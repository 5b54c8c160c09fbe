/*
 * Loads the referral screen's state from the payment API, publishes it through a state flow and
 * caches it so later loads can skip the network. Redeeming points calls the API, reports the
 * outcome through a callback, then drops the cache and reloads so balances reflect the redemption.
 * Changes go through copy on the single mutable state, so fields a step does not name keep their
 * earlier values.
 */
package com.briralor.app.presentation.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.PaymentApi
import com.briralor.app.data.cache.AppCache
import com.briralor.app.data.model.RedeemRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val paymentApi: PaymentApi,
    private val cache: AppCache
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReferralUiState())
    val uiState: StateFlow<ReferralUiState> = _uiState

    init {
        // Loading at construction gives the screen data without an explicit call; a cache hit sets
        // the state at once, before any coroutine starts.
        load()
    }

    fun load(forceRefresh: Boolean = false) {
        // A cache hit returns with no network call; refresh and a successful redemption pass true
        // to skip it.
        if (!forceRefresh) {
            val cached = cache.get<ReferralUiState>(AppCache.KEY_REFERRAL)
            if (cached != null) { _uiState.value = cached; return }
        }

        viewModelScope.launch {
            // Clearing the error here stops a message from an earlier failure showing during the
            // retry.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val res = paymentApi.getReferral()
                if (res.isSuccessful && res.body()?.success == true) {
                    val data = res.body() ?: run {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                        return@launch
                    }
                    // Built fresh rather than copied, so no stale error or flag survives; null
                    // code and lists from the server become empty values.
                    val newState = ReferralUiState(
                        isLoading = false,
                        isRedeeming = false,
                        error = null,
                        referralCode = data.referralCode ?: "",
                        points = data.points,
                        referralPoints = data.referralPoints,
                        doublePointsEnabled = data.doublePointsEnabled,
                        textSettings = data.textSettings,
                        stats = data.stats,
                        referrals = data.referrals ?: emptyList(),
                        transactions = data.transactions ?: emptyList(),
                        redemptionOptions = data.redemptionOptions ?: emptyList()
                    )
                    _uiState.value = newState
                    // Kept for five minutes.
                    cache.put(AppCache.KEY_REFERRAL, newState, AppCache.TTL_MEDIUM)
                } else {
                    // Only isLoading and error change, so data from an earlier load stays visible
                    // beside the error.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = res.body()?.error ?: "Failed to load"
                    )
                }
            } catch (_: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load")
            }
        }
    }

    fun refresh() = load(true)

    fun redeemPoints(optionId: Int, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isRedeeming = true)
            try {
                val res = paymentApi.redeemPoints(RedeemRequest(optionId))
                if (res.isSuccessful && res.body()?.success == true) {
                    onResult(true, res.body()?.message ?: "Points redeemed successfully!")
                    // The forced reload already skips the cache; dropping the entry also keeps a
                    // later plain load from restoring pre-redemption balances.
                    cache.invalidate(AppCache.KEY_REFERRAL)
                    load(forceRefresh = true)
                } else {
                    onResult(false, res.body()?.error ?: "Redemption failed")
                }
            } catch (e: Exception) {
                onResult(false, e.message ?: "Error occurred")
            } finally {
                // This runs after success, failure or exception; the reload runs in its own
                // coroutine, so it may still be in progress here.
                _uiState.value = _uiState.value.copy(isRedeeming = false)
            }
        }
    }
}
