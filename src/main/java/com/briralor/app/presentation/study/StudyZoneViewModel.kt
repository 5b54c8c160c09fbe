/*
 * Holds the state of a study screen, built from locally cached rows and refreshed from the content
 * API. A database observer combines the three DAO flows into categories, materials, subjects and
 * filter items. A collector on the active exam id starts a network load on each change. A load
 * writes the response into the DAO, the observer carries those rows into uiState, and the load
 * itself sets only isLoading, error and totalMaterials. Selection and filtering read the current
 * state synchronously.
 */
package com.briralor.app.presentation.study

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.db.StudyCategoryEntity
import com.briralor.app.data.db.StudyMaterialEntity
import com.briralor.app.data.db.StudySubjectEntity
import com.briralor.app.data.db.StudyZoneDao
import com.briralor.app.data.model.StudyCategory
import com.briralor.app.data.model.StudyMaterial
import com.briralor.app.data.model.StudySubject
import com.briralor.app.data.repository.CategoryRepository
import com.briralor.app.presentation.common.FilterItem
import com.briralor.app.util.ConnectivityObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class StudyZoneViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val studyZoneDao: StudyZoneDao,
    private val categoryRepository: CategoryRepository,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {
    private val _uiState = MutableStateFlow(StudyZoneUiState())
    val uiState: StateFlow<StudyZoneUiState> = _uiState

    /**
     * The upstream is collected only while someone subscribes, and for 5 seconds after the last
     * one leaves. Until the first emission the value reads Available.
     */
    val connectivityStatus: StateFlow<ConnectivityObserver.Status> = connectivityObserver.observe()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConnectivityObserver.Status.Available)

    init {
        // Started first, so rows cached by an earlier load reach uiState whether or not the
        // network load succeeds.
        observeDatabase()
        // Reload whenever the active exam changes
        viewModelScope.launch {
            // The active exam id is passed as categoryId, and each emission starts a new load
            // that cancels one still in flight.
            categoryRepository.getActiveExamId().collect { activeExamId ->
                loadStudyZone(activeExamId)
            }
        }
    }

    private fun observeDatabase() {
        viewModelScope.launch {
            // combine emits once each of the three flows has emitted, then again whenever any of
            // them changes. Tags come back from the stored comma string with blanks dropped, so
            // "a,,b" gives ["a","b"]. Filter item ids are positions in the distinct, non-null
            // category names, so names X, Y, X give (0,X) and (1,Y).
            combine(
                studyZoneDao.getAllCategories(),
                studyZoneDao.getAllMaterials(),
                studyZoneDao.getAllSubjects()
            ) { cats, materials, subjects ->
                val categoryNames = cats.mapNotNull { it.categoryName }.distinct()
                // Only the fields derived from the database; the collector below copies them into
                // the current state, so isLoading, error, selectedCategoryId and totalMaterials keep
                // the values they have then.
                StudyZoneUiState(
                    categories = cats.map { StudyCategory(it.id, it.name, it.icon, it.categoryName, it.materialCount) },
                    recentMaterials = materials.map { StudyMaterial(it.id, it.title, it.category, it.subject, it.materialType, it.contentType, it.examId, it.examName, it.tags.split(",").filter { t -> t.isNotBlank() }) },
                    subjects = subjects.map { StudySubject(it.name, it.materialCount) },
                    filterItems = categoryNames.mapIndexed { index, name -> FilterItem(index, name) }
                )
            }.flowOn(Dispatchers.Default).collect { state ->
                _uiState.value = _uiState.value.copy(categories = state.categories, recentMaterials = state.recentMaterials, subjects = state.subjects, filterItems = state.filterItems)
            }
        }
    }

    /**
     * Keeps the running load so the next call can cancel it.
     */
    private var loadJob: Job? = null

    fun loadStudyZone(categoryId: Int? = null) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Clears any earlier error, so only this load's outcome is shown.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = contentApi.getStudyZone(categoryId)
                // Both the HTTP status and the body's success flag must pass. A 2xx response with
                // success false goes to the else branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    val data = response.body() ?: run {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load study zone")
                        return@launch
                    }
                    // Cache the response; the database observer updates the UI state
                    withContext(Dispatchers.Default) {
                        studyZoneDao.insertCategories(data.categories?.map { StudyCategoryEntity(it.id, it.name, it.icon, it.categoryName, it.materialCount) } ?: emptyList())
                        // Tags are joined with commas, matching the split in observeDatabase.
                        studyZoneDao.insertMaterials(data.recentMaterials?.map { StudyMaterialEntity(it.id, it.title, it.category, it.subject, it.materialType, it.contentType, it.examId, it.examName, it.tags.joinToString(",")) } ?: emptyList())
                        studyZoneDao.insertSubjects(data.subjects?.map { StudySubjectEntity(it.name, it.materialCount) } ?: emptyList())
                    }
                    // totalMaterials falls back to 0 when the response has no stats.
                    _uiState.value = _uiState.value.copy(isLoading = false, totalMaterials = data.stats?.totalMaterials ?: 0)
                } else {
                    // An error is shown only when no categories are in state. With cached
                    // categories, a failed response just ends loading and keeps the cached content
                    // on screen.
                    _uiState.value = _uiState.value.copy(isLoading = false, error = if (_uiState.value.categories.isEmpty()) response.body()?.error ?: "Failed to load study zone" else null)
                }
            } catch (e: Exception) {
                // A load cancelled by a newer one leaves the state to that one.
                if (e is CancellationException) throw e
                // Same rule for thrown exceptions, with "Network error" when the exception has no
                // message.
                _uiState.value = _uiState.value.copy(isLoading = false, error = if (_uiState.value.categories.isEmpty()) e.message ?: "Network error" else null)
            }
        }
    }

    // Selecting the already selected category clears the selection
    fun selectCategory(categoryId: Int?) {
        // With 2 selected, selecting 2 gives null and selecting 3 gives 3. Passing null always
        // gives null.
        val select = if (_uiState.value.selectedCategoryId == categoryId) null else categoryId
        _uiState.value = _uiState.value.copy(selectedCategoryId = select)
    }

    // selectedCategoryId is used as an index into filterItems
    fun getFilteredMaterials(): List<StudyMaterial> {
        // No selection, or an index past the end of filterItems, returns every recent material
        // unfiltered.
        val idx = _uiState.value.selectedCategoryId ?: return _uiState.value.recentMaterials
        val categoryName = _uiState.value.filterItems.getOrNull(idx)?.name ?: return _uiState.value.recentMaterials
        // With filterItems (0,"A") and (1,"B") and index 1, this collects the ids of categories
        // whose categoryName is "B", say 4 and 7. The next line then keeps the materials whose
        // examId is 4 or 7.
        val matchingCatIds = _uiState.value.categories.filter { it.categoryName == categoryName }.map { it.id }
        return _uiState.value.recentMaterials.filter { it.examId in matchingCatIds }
    }
}
