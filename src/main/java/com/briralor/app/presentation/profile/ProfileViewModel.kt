/*
 * Exposes profile data to the UI as a state flow and forwards profile edits and password changes
 * to the auth API. A load first tries the shared cache under the profile key. If nothing is
 * cached, it requests the profile over the network and writes a successful result to both the
 * state and the cache. Edits and password changes report back through callbacks instead of through
 * the state. A successful edit drops the cached profile and forces a reload.
 */
package com.briralor.app.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.briralor.app.data.api.endpoints.AuthApi
import com.briralor.app.data.cache.AppCache
import com.briralor.app.data.model.ChangePasswordRequest
import com.briralor.app.data.model.UpdateProfileRequest
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val authApi: AuthApi,
    private val cache: AppCache
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; observers get it through the read-only StateFlow
     * type below.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState

    /**
     * A fresh instance shows the cached profile at once when one is stored, without a network
     * call.
     */
    init {
        load(forceRefresh = false)
    }

    fun load(forceRefresh: Boolean = false) {
        // A cache hit returns synchronously and replaces the whole state, so no loading flag is
        // ever shown.
        if (!forceRefresh) {
            val cached = cache.get<ProfileUiState>(AppCache.KEY_PROFILE)
            if (cached != null) {
                _uiState.value = cached
                return
            }
        }
        viewModelScope.launch {
            // copy keeps the user and exams already on screen while the request runs, and clears
            // any old error.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = authApi.getUserProfile()
                if (response.isSuccessful && response.body()?.success == true) {
                    val body = response.body() ?: run {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                        return@launch
                    }
                    // Built from scratch rather than copied, so no stale error survives a
                    // successful load.
                    val newState = ProfileUiState(
                        isLoading = false,
                        user = body.user,
                        selectedExams = body.selectedExams ?: emptyList(),
                        error = null
                    )
                    _uiState.value = newState
                    // Cached for five minutes
                    cache.put(AppCache.KEY_PROFILE, newState, AppCache.TTL_MEDIUM)
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                }
            } catch (e: Exception) {
                // On a thrown failure only isLoading and error change, so previously loaded data
                // stays visible.
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load")
            }
        }
    }

    /** Update profile. onResult(true, null) on success, onResult(false, errMsg) on failure. */
    fun updateProfile(
        name: String,
        email: String?,
        mobile: String?,
        onResult: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = authApi.updateProfile(UpdateProfileRequest(name = name, email = email, mobile = mobile))
                if (response.isSuccessful && response.body()?.success == true) {
                    // Dropping the entry stops a later non-forced load, such as a new instance's
                    // init, from reading the pre-edit profile.
                    cache.invalidate(AppCache.KEY_PROFILE)
                    load(forceRefresh = true)
                    // The reload runs in its own coroutine, so the success callback fires before
                    // the refreshed profile reaches the state.
                    onResult(true, null)
                } else {
                    // The message is chosen in order: the body's error, then the error body parsed
                    // as JSON. For example, {"message":"Email taken"} yields "Email taken". Text
                    // that is not JSON throws, falls to null and gives the default below.
                    val msg = response.body()?.error
                        ?: try { response.errorBody()?.string()?.let { JSONObject(it).optString("error", null) ?: JSONObject(it).optString("message", null) } } catch (_: Exception) { null }
                        ?: "Failed to update profile. Please try again."
                    onResult(false, msg)
                }
            } catch (e: Exception) {
                onResult(false, "Unable to connect. Please check your internet connection.")
            }
        }
    }

    /** Change password. onResult(true, null) on success, onResult(false, errMsg) on failure. */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        onResult: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = authApi.changePassword(
                    ChangePasswordRequest(currentPassword = currentPassword, newPassword = newPassword)
                )
                // Unlike an edit, a password change leaves the cache and the UI state untouched.
                if (response.isSuccessful && response.body()?.success == true) {
                    onResult(true, null)
                } else {
                    val msg = response.body()?.error
                        ?: try { response.errorBody()?.string()?.let { JSONObject(it).optString("error", null) ?: JSONObject(it).optString("message", null) } } catch (_: Exception) { null }
                        ?: "Failed to change password. Please try again."
                    onResult(false, msg)
                }
            } catch (e: Exception) {
                onResult(false, "Unable to connect. Please check your internet connection.")
            }
        }
    }

    /**
     * Always bypasses the cache and fetches from the network.
     */
    fun refresh() = load(forceRefresh = true)

}
