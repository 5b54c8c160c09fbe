/*
 * Drives a PDF reader screen by turning repository and network calls into StateFlows for the UI.
 * loadPdf must run first: it records the current PDF id, shows cached metadata, refreshes it from
 * the API, downloads and opens the file, and restores the last page. Navigation, bookmarks, notes,
 * quiz and summary calls then read that shared id and the current page. Quiz and summary results
 * are kept in in-memory maps keyed by 1-based page number. close releases the repository's
 * document and clears the ready flag and caches.
 */
package com.briralor.app.presentation.pdf

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.PdfApi
import com.briralor.app.data.model.PdfAiRequest
import com.briralor.app.data.model.PdfInfo
import com.briralor.app.data.model.PdfPreloadRequest
import com.briralor.app.data.model.PdfProgressRequest
import com.briralor.app.data.model.QuizQuestion
import com.briralor.app.data.pdf.PdfBookmark
import com.briralor.app.data.pdf.PdfRepository
import com.briralor.app.data.pdf.PdfTheme
import com.briralor.app.util.ConnectivityObserver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class PdfViewerViewModel @Inject constructor(
    private val pdfApi: PdfApi,
    private val pdfRepository: PdfRepository,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {

    // ==================== PDF STATE ====================

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Replaced with a stage label ("Fetching PDF...", "Downloading...", "Opening...") as loadPdf
     * moves through its steps.
     */
    private val _loadingMessage = MutableStateFlow("Loading...")
    val loadingMessage: StateFlow<String> = _loadingMessage.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _pdfInfo = MutableStateFlow<PdfInfo?>(null)
    val pdfInfo: StateFlow<PdfInfo?> = _pdfInfo.asStateFlow()

    /**
     * Set from the value openPdf returns; it stays 0 until a document is opened and is used as the
     * upper bound when clamping pages.
     */
    private val _totalPages = MutableStateFlow(0)
    val totalPages: StateFlow<Int> = _totalPages.asStateFlow()

    /**
     * Zero-based page index; the AI requests, progress sync and bookmark labels add 1 to it.
     */
    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()

    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream observer running for 5 seconds after the last
     * collector leaves; Available is shown until the first real status arrives.
     */
    val connectivityStatus = connectivityObserver.observe()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConnectivityObserver.Status.Available)

    /**
     * Reports LIGHT until the repository's theme flow emits its first value.
     */
    val theme = pdfRepository.theme
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PdfTheme.LIGHT)

    // ==================== QUIZ STATE ====================

    private val _quizState = MutableStateFlow(QuizUiState())
    val quizState: StateFlow<QuizUiState> = _quizState.asStateFlow()

    // ==================== SUMMARY STATE ====================

    private val _summaryState = MutableStateFlow(SummaryUiState())
    val summaryState: StateFlow<SummaryUiState> = _summaryState.asStateFlow()

    // ==================== CACHES (per PDF session) ====================

    private val quizCache = mutableMapOf<Int, List<QuizQuestion>>()
    private val summaryCache = mutableMapOf<Int, String>()
    /**
     * Counts only the generations that returned a non-empty quiz, per 1-based page; generateQuiz
     * compares it against the limit of 2.
     */
    private val quizGenerationCount = mutableMapOf<Int, Int>()

    /**
     * -1 means no PDF has been loaded; every id-dependent method checks for a value above 0 before
     * touching storage or the API.
     */
    private var currentPdfId: Int = -1

    // ==================== LOAD + TEXT EXTRACTION ====================

    fun loadPdf(pdfId: Int, context: Context) {
        // Skips a second load while one is running, and skips reloading the same id once it is
        // ready; after close clears isReady the same id loads again.
        if (_isLoading.value || (currentPdfId == pdfId && _isReady.value)) return

        // Set before the coroutine starts, so bookmark and note calls use the new id even while
        // the download is still in progress.
        currentPdfId = pdfId
        quizCache.clear()
        summaryCache.clear()

        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            _loadingMessage.value = "Fetching PDF..."

            // STALE-WHILE-REVALIDATE: Try showing cached metadata first for instant subject display;
            // without any, no earlier PDF's info stays
            val cachedMetadata = pdfRepository.getPdfMetadata(pdfId)
            // Assigned even when the cache returns null, so the previous PDF's info is cleared
            // rather than shown for the new one.
            _pdfInfo.value = cachedMetadata

            try {
                val response = pdfApi.getPdfDetail(pdfId)
                if (response.isSuccessful && response.body()?.success == true) {
                    val body = response.body() ?: run {
                        _error.value = "Failed to load PDF"
                        return@launch
                    }
                    // A successful response whose pdf is null also clears the cached info, which
                    // then ends the load at the null check below.
                    _pdfInfo.value = body.pdf
                    // Update cache with fresh data
                    body.pdf?.let { pdfRepository.savePdfMetadata(it) }
                }
            } catch (e: Exception) {
                Log.d("PdfViewer", "Failed to fetch metadata from network: ${e.message}")
                // If network fetch fails but we had cached data, we proceed with cached data
            }

            // Reached after both sources have been tried; only when neither the cache nor the
            // network supplied info does the load stop with an error.
            val info = _pdfInfo.value ?: run {
                _error.value = "Failed to load PDF info"
                _isLoading.value = false
                return@launch
            }

            try {
                _loadingMessage.value = "Downloading..."
                val lastPage = pdfRepository.getLastPage(pdfId)

                val file = pdfRepository.downloadPdf(info.fileUrl, pdfId)
                if (file == null) {
                    _error.value = "Failed to download PDF"
                    _isLoading.value = false
                    return@launch
                }

                _loadingMessage.value = "Opening..."
                val pages = pdfRepository.openPdf(file, pdfId)
                _totalPages.value = pages
                // Restores the saved page clamped into range, e.g. lastPage 15 with 10 pages gives
                // 9, and a zero-page document gives 0.
                _currentPage.value = lastPage.coerceIn(0, (pages - 1).coerceAtLeast(0))
                _isReady.value = true
                _isLoading.value = false

                // Warms the pages around the restored position rather than page 0.
                pdfRepository.preloadAdjacentPages(_currentPage.value)

                // Background text extraction — fire and forget
                preloadTextInBackground(pdfId)
            } catch (e: Exception) {
                Log.e("PdfViewer", "Error: ${e.message}", e)
                _error.value = e.message ?: "Network error"
                _isLoading.value = false
            }
        }
    }

    private fun preloadTextInBackground(pdfId: Int) {
        // Runs on the IO dispatcher in its own coroutine, so the load above has already reported
        // ready and does not wait for it.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = pdfApi.preloadPdfText(PdfPreloadRequest(pdfId))
                if (response.isSuccessful) {
                    Log.d("PdfViewer", "Text preload: ${response.body()?.pagesExtracted} pages extracted")
                }
            } catch (e: Exception) {
                Log.d("PdfViewer", "Text preload failed (non-critical): ${e.message}")
                // Non-critical — app works fine without it
            }
        }
    }

    // ==================== PAGE NAVIGATION ====================

    fun setCurrentPage(page: Int) {
        // The state updates immediately for the UI; persistence, preloading and the server sync
        // follow asynchronously.
        _currentPage.value = page
        viewModelScope.launch {
            pdfRepository.saveProgress(page)
            pdfRepository.preloadAdjacentPages(page)

            // Server-side progress sync — fire and forget
            if (currentPdfId > 0) {
                try {
                    // Sends the page as 1-based together with the total, e.g. index 4 of 12 pages
                    // is sent as 5 and 12; any failure is swallowed.
                    pdfApi.updatePdfProgress(
                        PdfProgressRequest(currentPdfId, page + 1, _totalPages.value)
                    )
                } catch (_: Exception) {}
            }
        }
    }

    suspend fun renderPage(pageIndex: Int): Bitmap? = pdfRepository.renderPage(pageIndex)

    // ==================== THEME ====================

    fun setTheme(theme: PdfTheme) {
        viewModelScope.launch { pdfRepository.setTheme(theme) }
    }

    // ==================== BOOKMARKS ====================

    fun getBookmarks(): Flow<List<PdfBookmark>> {
        // currentPdfId is read once, when this is called, so a flow obtained before loadPdf stays
        // an empty list.
        return if (currentPdfId > 0) pdfRepository.getBookmarks(currentPdfId) else flowOf(emptyList())
    }

    fun isCurrentPageBookmarked(): Flow<Boolean> {
        // flatMapLatest cancels the previous page's query on each page change, and currentPdfId is
        // re-read for every new page.
        return _currentPage.flatMapLatest { page ->
            if (currentPdfId > 0) pdfRepository.isPageBookmarked(currentPdfId, page)
            else flowOf(false)
        }
    }

    fun toggleBookmark() {
        viewModelScope.launch {
            if (currentPdfId <= 0) return@launch
            val page = _currentPage.value
            // Takes a single snapshot of the bookmark state to decide between removing and adding.
            val isBookmarked = pdfRepository.isPageBookmarked(currentPdfId, page).first()
            if (isBookmarked) {
                pdfRepository.removeBookmark(currentPdfId, page)
            } else {
                // The label uses the 1-based page number, so index 0 is stored as "Page 1".
                pdfRepository.addBookmark(currentPdfId, page, "Page ${page + 1}")
            }
        }
    }

    fun goToBookmark(page: Int) {
        // Clamps to the open document, e.g. page 20 with 10 pages goes to 9; unlike setCurrentPage
        // it saves no progress and sends no sync.
        _currentPage.value = page.coerceIn(0, (_totalPages.value - 1).coerceAtLeast(0))
    }

    // ==================== NOTES ====================

    fun getCurrentNote(): Flow<String?> {
        return _currentPage.flatMapLatest { page ->
            if (currentPdfId > 0) pdfRepository.getNote(currentPdfId, page)
            else flowOf(null)
        }
    }

    fun saveNote(content: String) {
        viewModelScope.launch {
            // Blank input is ignored, so saving whitespace neither stores nor removes a note;
            // deleteNote is the way to remove one.
            if (currentPdfId > 0 && content.isNotBlank()) {
                pdfRepository.saveNote(currentPdfId, _currentPage.value, content)
            }
        }
    }

    fun deleteNote() {
        viewModelScope.launch {
            if (currentPdfId > 0) {
                pdfRepository.deleteNote(currentPdfId, _currentPage.value)
            }
        }
    }

    // ==================== AI QUIZ ====================
    // Max 2 generations per page; after that the cached quiz is shown.

    fun generateQuiz() {
        // Cache and counter keys are 1-based, matching the page number sent to the API.
        val page = _currentPage.value + 1

        val count = quizGenerationCount[page] ?: 0

        // Already at limit → use cache if there is one
        if (count >= 2) {
            val cached = quizCache[page]
            if (cached != null) {
                Log.d("PdfViewer", "Quiz cache forced (limit reached) for page $page")
                _quizState.value = QuizUiState(isLoading = false, questions = cached)
                return
            }
            // No cache at limit → generate again
        }

        viewModelScope.launch {
            // Any earlier questions and error are replaced by a fresh loading state.
            _quizState.value = QuizUiState(isLoading = true)
            try {
                val response = pdfApi.getPdfAiQuiz(PdfAiRequest(currentPdfId, page, ""))
                if (response.isSuccessful && response.body()?.success == true) {
                    val questions = response.body()?.questions ?: emptyList()

                    // Cache result
                    if (questions.isNotEmpty()) {
                        // An empty result is neither cached nor counted, so it does not use up one
                        // of the two generations.
                        quizCache[page] = questions
                        quizGenerationCount[page] = count + 1
                        Log.d("PdfViewer", "Quiz generation ${count + 1}/2 for page $page")
                    }

                    _quizState.value = QuizUiState(isLoading = false, questions = questions)
                } else {
                    // Covers both an HTTP failure and a body with success not true; the server's
                    // error text is used when present.
                    _quizState.value = QuizUiState(isLoading = false, error = response.body()?.error ?: "Failed")
                }
            } catch (e: Exception) {
                _quizState.value = QuizUiState(isLoading = false, error = e.message)
            }
        }
    }

    // ==================== AI SUMMARY ====================
    // Cache-first: a non-blank summary is generated once per page per PDF session.

    fun generateSummary() {
        val page = _currentPage.value + 1

        // Summary cache hit → show immediately, no API call
        val cached = summaryCache[page]
        // Only non-blank summaries are ever stored, so a hit returns without a request for the
        // rest of the session.
        if (cached != null) {
            Log.d("PdfViewer", "Summary local cache HIT for page $page")
            _summaryState.value = SummaryUiState(isLoading = false, summary = cached)
            return
        }

        viewModelScope.launch {
            _summaryState.value = SummaryUiState(isLoading = true)
            try {
                val response = pdfApi.getPdfAiSummary(PdfAiRequest(currentPdfId, page, ""))
                if (response.isSuccessful && response.body()?.success == true) {
                    val result = response.body()?.summary ?: ""

                    // Cache for this PDF session
                    if (result.isNotBlank()) summaryCache[page] = result

                    _summaryState.value = SummaryUiState(isLoading = false, summary = result)
                } else {
                    _summaryState.value = SummaryUiState(isLoading = false, error = response.body()?.error ?: "Failed")
                }
            } catch (e: Exception) {
                _summaryState.value = SummaryUiState(isLoading = false, error = e.message)
            }
        }
    }

    // ==================== CLEANUP ====================

    fun close() {
        // Clearing isReady here lets a later loadPdf with the same id open the document again;
        // currentPdfId keeps its value.
        pdfRepository.close()
        _isReady.value = false
        quizCache.clear()
        summaryCache.clear()
        // Unlike loadPdf, close also resets the generation counts, so each page gets two fresh
        // quiz generations afterwards.
        quizGenerationCount.clear()
    }
}
