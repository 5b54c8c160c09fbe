/*
 * Keeps a list of current affairs items for one selected type, with the local database as what the
 * screen reads and the network as a refresher that writes into it. The init block starts a
 * collector that follows the selected type and maps each database emission into UI items, then
 * loads "daily". load switches the type, fetches from the API and inserts mapped rows, which reach
 * the screen only through that collector. Errors are set only when no items are shown.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.db.CurrentAffairsDao
import com.briralor.app.data.db.CurrentAffairsEntity
import com.briralor.app.util.ConnectivityObserver
import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CurrentAffairsViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val currentAffairsDao: CurrentAffairsDao,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _items = MutableStateFlow<List<CurrentAffairsItemUi>>(emptyList())
    val items: StateFlow<List<CurrentAffairsItemUi>> = _items.asStateFlow()

    /**
     * Changing this value in load makes the collector in init drop the old type's query and start
     * the new one.
     */
    private val _selectedType = MutableStateFlow("daily")
    val selectedType: StateFlow<String> = _selectedType.asStateFlow()

    // Observer for connectivity 
    val connectivityStatus = connectivityObserver.observe()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConnectivityObserver.Status.Available)

    init {
        // Observe local data changes for the selected type
        viewModelScope.launch {
            // collectLatest cancels the inner collect for the previous type, so rows of an old
            // type cannot overwrite the list after a switch.
            _selectedType.collectLatest { type ->
                currentAffairsDao.getItemsByType(type).collect { entities: List<CurrentAffairsEntity> ->
                    // Skip empty flashes if we are about to show error/network
                    if (entities.isEmpty() && _isLoading.value) return@collect

                    withContext(Dispatchers.Default) {
                        // contentPreview removes every "..." and trims, so "Budget... passed "
                        // becomes "Budget passed".
                        _items.value = entities.map { entity ->
                            CurrentAffairsItemUi(
                                id = entity.id,
                                title = entity.title,
                                type = entity.type,
                                date = entity.date,
                                formattedDate = formatDate(entity.date),
                                contentPreview = entity.content.replace("...", "").trim()
                            )
                        }
                    }
                }
            }
        }
        
        // Initial load
        load("daily")
    }

    fun load(type: String = "daily") {
        viewModelScope.launch {
            // The type is set before the request, so cached rows for it appear while the network
            // call is still running.
            _selectedType.value = type
            _isLoading.value = true
            _error.value = null

            try {
                val response = contentApi.getCurrentAffairs(type)
                // A response whose body lacks success == true is treated like an HTTP failure.
                if (response.isSuccessful && response.body()?.success == true) {
                    val networkItems = response.body()?.items ?: emptyList()
                    
                    // Move the heavy mapping to Default thread
                    withContext(Dispatchers.Default) {
                        // Rows are stored under the requested type, and a null date or content
                        // becomes an empty string, which formatDate returns unchanged.
                        val entities = networkItems.map { item ->
                            CurrentAffairsEntity(
                                id = item.id,
                                title = item.title,
                                type = type,
                                date = item.date ?: "",
                                content = item.content ?: ""
                            )
                        }
                        // Update DB off the main thread
                        currentAffairsDao.insertItems(entities)
                    }
                } else if (_items.value.isEmpty()) {
                    // Only show error if we have no data at all
                    _error.value = "Failed to load from network"
                }
                // The collector ignores empty emissions while loading is true, so loading is
                // cleared on the success, failure and exception paths.
                _isLoading.value = false
            } catch (e: Exception) {
                // Failures from the request or the insert both end here, and the message appears
                // only when nothing is already shown.
                if (_items.value.isEmpty()) {
                    _error.value = "No internet connection"
                }
                _isLoading.value = false
            }
        }
    }

    fun refresh() {
        // Reloads whatever type is currently selected.
        load(_selectedType.value)
    }

    /**
     * Converts the yyyy-MM-dd form into day, short month name and year, using the default locale.
     */
    private fun formatDate(dateStr: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val date = inputFormat.parse(dateStr)
            // Text that cannot be parsed comes back as it was passed in, either through a null
            // result or through the catch below.
            date?.let { outputFormat.format(it) } ?: dateStr
        } catch (e: Exception) {
            dateStr
        }
    }
}
