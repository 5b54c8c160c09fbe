/*
 * Fetches per-page text of a PDF from a server API and stores it in a local table through the DAO,
 * answering reads from that table first. getPageText and preloadPages work one page at a time.
 * parseAllPages asks for the whole document in one call; if that response is not a success, it
 * walks the pages one by one instead, skipping stored ones, and reports progress as a Flow. search
 * asks the server first and scans the stored text when the request throws or returns a non-success
 * response.
 */
package com.briralor.app.data.pdf

import android.util.Log

import com.briralor.app.data.api.endpoints.PdfApi
import com.briralor.app.data.db.PdfParsedTextDao
import com.briralor.app.data.db.PdfParsedTextEntity

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Client-side PDF text parser
 * Works with server-side text extraction
 * Supports local caching for faster access
 */
@Singleton
class PdfTextParser @Inject constructor(
    private val pdfApi: PdfApi,
    private val parsedTextDao: PdfParsedTextDao
) {
    private var parsingJob: Job? = null
    
    /**
     * Check if text is cached locally
     */
    suspend fun isLocalCached(pdfId: Int, expectedPages: Int): Boolean {
        // Only row counts are compared, so an expectedPages of zero or less always yields true.
        val count = parsedTextDao.getParsedPageCount(pdfId)
        return count >= expectedPages
    }
    
    /**
     * Get page text (from cache or server)
     */
    suspend fun getPageText(pdfId: Int, page: Int): String? {
        // Try local cache first
        val local = parsedTextDao.getParsedText(pdfId, page)
        // A stored row wins even when its text is the empty string saved from a success response
        // with no text, so that page is not fetched again while the row exists.
        if (local != null) {
            return local.text
        }
        
        // Fetch from server
        return try {
            val response = pdfApi.getPdfPageText(pdfId, page)
            // Both the HTTP status and the body's own success flag must hold; otherwise nothing is
            // stored and null is returned, so a later call asks the server again.
            if (response.isSuccessful && response.body()?.success == true) {
                val text = response.body()?.text ?: ""
                
                // Save to local cache
                parsedTextDao.saveParsedText(
                    PdfParsedTextEntity(
                        pdfId = pdfId,
                        page = page,
                        text = text
                    )
                )
                
                text
            } else {
                Log.e("PdfTextParser", "Server error: ${response.body()?.error}")
                null
            }
        } catch (e: Exception) {
            // Any exception, whether from the request or from saving the row, is logged and
            // becomes null for the caller.
            Log.e("PdfTextParser", "Network error: ${e.message}")
            null
        }
    }
    
    /**
     * Parse all pages (call server API)
     */
    fun parseAllPages(pdfId: Int, totalPages: Int): Flow<ParsingProgress> = flow {
        // The flow is cold, so neither this event nor any request happens until it is collected.
        emit(ParsingProgress.Started)
        
        try {
            val response = pdfApi.getPdfAllText(pdfId)
            if (response.isSuccessful && response.body()?.success == true) {
                val pages = response.body()?.pages ?: emptyList()
                
                // Rows are keyed by the page number the server reports, not by list position;
                // progress counts stored pages, so 3 returned pages give Progress(1,3),
                // Progress(2,3), Progress(3,3) and then Completed(3).
                pages.forEachIndexed { index, page ->
                    parsedTextDao.saveParsedText(
                        PdfParsedTextEntity(
                            pdfId = pdfId,
                            page = page.page,
                            text = page.text
                        )
                    )
                    
                    emit(ParsingProgress.Progress(index + 1, pages.size))
                }
                
                emit(ParsingProgress.Completed(pages.size))
            } else {
                // Fallback: parse page by page
                emit(ParsingProgress.Progress(0, totalPages))
                
                for (page in 0 until totalPages) {
                    // Checked once per page, so a cancelled collector gets Cancelled before the
                    // next page request rather than partway through one.
                    if (!currentCoroutineContext().isActive) {
                        emit(ParsingProgress.Cancelled)
                        return@flow
                    }
                    
                    // Check if already cached
                    val cached = parsedTextDao.getParsedText(pdfId, page)
                    // Stored pages count toward progress at once and skip the 100 ms pause below.
                    if (cached != null) {
                        emit(ParsingProgress.Progress(page + 1, totalPages))
                        continue
                    }
                    
                    val pageResponse = pdfApi.getPdfPageText(pdfId, page)
                    // A failed page is neither stored nor reported on its own; progress still
                    // advances, so Completed(totalPages) counts pages attempted, not pages saved.
                    if (pageResponse.isSuccessful && pageResponse.body()?.success == true) {
                        val text = pageResponse.body()?.text ?: ""
                        
                        parsedTextDao.saveParsedText(
                            PdfParsedTextEntity(
                                pdfId = pdfId,
                                page = page,
                                text = text
                            )
                        )
                    }
                    
                    emit(ParsingProgress.Progress(page + 1, totalPages))
                    
                    // Small delay between server page requests
                    delay(100)
                }
                
                emit(ParsingProgress.Completed(totalPages))
            }
        } catch (e: Exception) {
            // An exception on any page ends the loop with Error, and pages stored before it stay
            // in the table.
            Log.e("PdfTextParser", "Parsing failed: ${e.message}", e)
            emit(ParsingProgress.Error(e.message ?: "Unknown error"))
        }
    }
    
    /**
     * Search in PDF text
     */
    suspend fun search(pdfId: Int, query: String): List<SearchResult> {
        // A blank query returns nothing without touching the server or the table.
        if (query.isBlank()) return emptyList()
        
        try {
            val response = pdfApi.searchPdfText(pdfId, query)
            if (response.isSuccessful && response.body()?.success == true) {
                // A success body without results gives an empty list, and the local search is not
                // used in that case.
                return response.body()?.results?.map { result ->
                    SearchResult(
                        page = result.page,
                        text = result.snippet ?: result.text,
                        matchCount = result.matchCount
                    )
                } ?: emptyList()
            }
        } catch (e: Exception) {
            Log.w("PdfTextParser", "Server search failed, using local: ${e.message}")
        }
        // Fallback to local search
        return searchLocal(pdfId, query)
    }
    
    /**
     * Search in local cache
     */
    private suspend fun searchLocal(pdfId: Int, query: String): List<SearchResult> {
        // The DAO narrows the rows, then matches are counted again here ignoring case, and rows
        // with no match are dropped.
        val results = parsedTextDao.searchText(pdfId, query)
        
        return results.mapNotNull { entity ->
            val lowerText = entity.text.lowercase()
            val lowerQuery = query.lowercase()
            
            // Count non-overlapping matches
            val matchCount = lowerText.split(lowerQuery).size - 1
            
            // Splitting on the query yields one more piece than there are matches, e.g. "abcabc"
            // split on "bc" gives ["a","a",""], which is 2 matches.
            if (matchCount > 0) {
                // Get snippet around first match
                val firstIndex = lowerText.indexOf(lowerQuery)
                // The snippet keeps up to 50 characters on each side of the first match, clamped
                // to the text, e.g. a match at index 20 with a 5-character query in 200 characters
                // takes substring(0, 75).
                val snippetStart = maxOf(0, firstIndex - 50)
                val snippetEnd = minOf(entity.text.length, firstIndex + query.length + 50)
                val snippet = "..." + entity.text.substring(snippetStart, snippetEnd) + "..."
                
                SearchResult(
                    page = entity.page,
                    text = snippet,
                    matchCount = matchCount
                )
            } else null
        }
    }
    
    /**
     * Preload pages around current position
     */
    suspend fun preloadPages(pdfId: Int, currentPage: Int, totalPages: Int) {
        // The page and its neighbours are kept only if in range, e.g. currentPage 0 with
        // totalPages 10 gives [0, 1].
        val pagesToLoad = listOf(
            currentPage - 1,
            currentPage,
            currentPage + 1
        ).filter { it in 0 until totalPages }
        
        for (page in pagesToLoad) {
            if (parsedTextDao.getParsedText(pdfId, page) == null) {
                // The returned text is discarded; the call only fills the table, and server
                // failures are swallowed inside getPageText.
                getPageText(pdfId, page)
            }
        }
    }
    
    /**
     * Cancel ongoing parsing
     */
    fun cancelParsing() {
        parsingJob?.cancel()
        // Clearing the reference makes repeated calls do nothing.
        parsingJob = null
    }
    
    /**
     * Clear cached data
     */
    suspend fun clearCache(pdfId: Int) {
        // Once the rows are gone, getPageText asks the server again for those pages and the
        // fallback loop no longer skips them.
        parsedTextDao.clearParsedText(pdfId)
    }
}
