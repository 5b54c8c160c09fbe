/*
 * Holds the sign-in state for the UI and updates it through the injected AuthRepository. When the
 * ViewModel is created it restores any saved session. Login, signup, refresh and logout each run
 * in viewModelScope, call the repository, and then write to four StateFlows: a combined
 * AuthUiState plus separate flags for login, exam selection and the auth check. Exam selection
 * comes from the user's examPreferences string, and the profile's selectedExams list is read when
 * those preferences are blank. The separate flags are written before uiState, so an observer may
 * briefly see a flag updated before uiState.
 */
package com.briralor.app.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.repository.AuthRepository
import com.briralor.app.data.repository.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {
    
    /**
     * Login, signup and logout replace this state with a fresh AuthUiState, which drops any
     * earlier user or error. The startup check, the refresh and clearError copy it instead, so
     * they change only the fields they name.
     */
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()
    
    private val _hasExamsSelected = MutableStateFlow(false)
    val hasExamsSelected: StateFlow<Boolean> = _hasExamsSelected.asStateFlow()
    
    /**
     * Starts true so observers can treat the session as unknown until the first checkLoginStatus
     * coroutine reaches its end and sets this to false.
     */
    private val _isCheckingAuth = MutableStateFlow(true)
    val isCheckingAuth: StateFlow<Boolean> = _isCheckingAuth.asStateFlow()
    
    init {
        // Runs once per ViewModel instance. The work is asynchronous, so the flags keep their
        // default values until the coroutine finishes.
        checkLoginStatus()
    }
    
    private fun checkLoginStatus() {
        viewModelScope.launch {
            _isCheckingAuth.value = true
            val loggedIn = authRepository.isLoggedIn()
            _isLoggedIn.value = loggedIn
            
            // When no session exists, only isLoggedIn (false) and later isCheckingAuth (false) are
            // written, and uiState stays at its default.
            if (loggedIn) {
                // Get current user including exam preferences
                when (val result = authRepository.getCurrentUser()) {
                    is Result.Success -> {
                        val user = result.data
                        
                        // Check the user's exam preferences first
                        var hasExams = !user.examPreferences.isNullOrBlank()
                        
                        // If preferences are empty, check the profile's selected exams
                        if (!hasExams) {
                            // The profile is read only when preferences are null or blank. For
                            // example, examPreferences "" gives false, and a profile whose
                            // selectedExams is non-empty then turns it true. An exception here
                            // leaves hasExams false.
                            try {
                                when (val profileResult = authRepository.getUserProfile()) {
                                    is Result.Success -> {
                                        val profile = profileResult.data
                                        hasExams = !profile.selectedExams.isNullOrEmpty()
                                    }
                                    else -> {
                                        // If profile check fails, keep the preference-based result
                                    }
                                }
                            } catch (e: Exception) {
                                // If profile check fails, keep the preference-based result
                            }
                        }
                        
                        // This is written only when getCurrentUser succeeds. Otherwise
                        // hasExamsSelected keeps its previous value and uiState holds no user.
                        _hasExamsSelected.value = hasExams
                        _uiState.value = _uiState.value.copy(
                            user = user,
                            hasExamsSelected = hasExams
                        )
                    }
                    else -> {}
                }
            }
            // This is cleared only after the user and exam flags have been written, so an observer
            // that waits for it to turn false sees them settled.
            _isCheckingAuth.value = false
        }
    }
    
    fun login(identifier: String, password: String) {
        viewModelScope.launch {
            // Replacing the whole state clears a previous error and user while the request is in
            // flight.
            _uiState.value = AuthUiState(isLoading = true)
            
            // Check if identifier is email or phone
            val isEmail = identifier.contains("@")
            // An identifier containing "@" is sent as email with phone null. Anything else, such
            // as "5551234567", is sent as phone with email null, so exactly one of the two is
            // non-null.
            val phone = if (!isEmail) identifier else null
            val email = if (isEmail) identifier else null
            
            when (val result = authRepository.login(phone, email, password)) {
                is Result.Success -> {
                    // Set before the exam check, so observers can see the user logged in while
                    // hasExamsSelected still holds its old value.
                    _isLoggedIn.value = true
                    val user = result.data
                    
                    // Check if user has selected exams - preferences first, then profile
                    var hasExams = !user.examPreferences.isNullOrBlank()
                    
                    // If preferences are empty, check the profile's selected exams
                    if (!hasExams) {
                        try {
                            when (val profileResult = authRepository.getUserProfile()) {
                                is Result.Success -> {
                                    val profile = profileResult.data
                                    hasExams = !profile.selectedExams.isNullOrEmpty()
                                }
                                else -> {
                                    // If profile check fails, keep the preference-based result
                                }
                            }
                        } catch (e: Exception) {
                            // If profile check fails, keep the preference-based result
                        }
                    }
                    
                    _hasExamsSelected.value = hasExams
                    
                    // Sync FCM token after successful login
                    launch {
                        // A child coroutine in viewModelScope, so the uiState update below does
                        // not wait for token sync. Its result is ignored.
                        authRepository.syncFcmToken()
                    }
                    
                    _uiState.value = AuthUiState(
                        user = user,
                        isLoggedIn = true,
                        hasExamsSelected = hasExams
                    )
                }
                is Result.Error -> {
                    // The error state carries only the message. The isLoggedIn and
                    // hasExamsSelected flags are not touched here.
                    _uiState.value = AuthUiState(error = result.message)
                }
                is Result.Loading -> {
                    _uiState.value = AuthUiState(isLoading = true)
                }
            }
        }
    }
    
    fun signup(name: String, identifier: String, password: String, referralCode: String?) {
        viewModelScope.launch {
            _uiState.value = AuthUiState(isLoading = true)
            
            // Check if identifier is email or phone
            val isEmail = identifier.contains("@")
            val phone = if (!isEmail) identifier else null
            val email = if (isEmail) identifier else null
            
            // A blank referral code such as "  " becomes null, so only a non-blank code reaches
            // the repository.
            when (val result = authRepository.signup(name, phone, email, password, referralCode?.takeIf { it.isNotBlank() })) {
                is Result.Success -> {
                    _isLoggedIn.value = true
                    val user = result.data
                    
                    // Unlike login, signup checks only examPreferences and never reads the
                    // profile.
                    val hasExams = !user.examPreferences.isNullOrBlank()
                    _hasExamsSelected.value = hasExams
                    
                    // Sync FCM token after successful signup
                    launch {
                        authRepository.syncFcmToken()
                    }
                    
                    _uiState.value = AuthUiState(
                        user = user,
                        isLoggedIn = true,
                        hasExamsSelected = hasExams
                    )
                }
                is Result.Error -> {
                    _uiState.value = AuthUiState(error = result.message)
                }
                is Result.Loading -> {
                    _uiState.value = AuthUiState(isLoading = true)
                }
            }
        }
    }
    
    /**
     * Re-derives exam status with the profile as the main source, the reverse of login's order. A
     * non-empty selectedExams list decides the flag, and the user is fetched only to refresh
     * uiState. If the profile read fails, the flag falls back to examPreferences. If both reads
     * fail, nothing changes.
     */
    fun refreshExamsSelectionStatus() {
        viewModelScope.launch {
            // Check the profile's selected exams first
            when (val profileResult = authRepository.getUserProfile()) {
                is Result.Success -> {
                    val profile = profileResult.data
                    val hasExams = !profile.selectedExams.isNullOrEmpty()
                    _hasExamsSelected.value = hasExams
                    
                    // Also refresh the current user
                    when (val result = authRepository.getCurrentUser()) {
                        is Result.Success -> {
                            // A copy keeps isLoading, error and isLoggedIn as they were and swaps
                            // in the fresh user.
                            _uiState.value = _uiState.value.copy(
                                user = result.data,
                                hasExamsSelected = hasExams
                            )
                        }
                        else -> {
                            // Even if user check fails, update hasExamsSelected from profile
                            _uiState.value = _uiState.value.copy(
                                hasExamsSelected = hasExams
                            )
                        }
                    }
                }
                else -> {
                    // If profile check fails, fall back to the user's exam preferences
                    when (val result = authRepository.getCurrentUser()) {
                        is Result.Success -> {
                            val user = result.data
                            // Here a blank preference string means false, even if the profile
                            // would list exams.
                            val hasExams = !user.examPreferences.isNullOrBlank()
                            _hasExamsSelected.value = hasExams
                            _uiState.value = _uiState.value.copy(
                                user = user,
                                hasExamsSelected = hasExams
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    
    fun logout() {
        viewModelScope.launch {
            // The local flags and uiState are reset only after the repository's logout returns.
            authRepository.logout()
            _isLoggedIn.value = false
            _hasExamsSelected.value = false
            _uiState.value = AuthUiState()
        }
    }
    
    fun clearError() {
        // Runs synchronously on the caller's thread and keeps the user and every other field.
        _uiState.value = _uiState.value.copy(error = null)
    }
}
