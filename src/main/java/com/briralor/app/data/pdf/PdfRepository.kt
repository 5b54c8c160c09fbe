/*
 * Serves the PDF viewer's data. It downloads a document into the app cache, opens it in a single
 * PdfRenderer, and renders pages into a small bitmap cache. It also passes reading position,
 * bookmarks, notes, highlights, parsed text and metadata through to their DAOs. The renderer, its
 * file descriptor, the open document's id and the page cache are shared state: openPdf sets them
 * after calling close, renderPage and preloadAdjacentPages read them, and close resets them. The
 * viewer theme is kept apart in a Preferences DataStore.
 */
package com.briralor.app.data.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.LruCache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.briralor.app.data.db.PdfBookmarkDao
import com.briralor.app.data.db.PdfBookmarkEntity
import com.briralor.app.data.db.PdfHighlightDao
import com.briralor.app.data.db.PdfHighlightEntity
import com.briralor.app.data.db.PdfMetadataDao
import com.briralor.app.data.db.PdfMetadataEntity
import com.briralor.app.data.db.PdfNoteDao
import com.briralor.app.data.db.PdfNoteEntity
import com.briralor.app.data.db.PdfParsedTextDao
import com.briralor.app.data.db.PdfParsedTextEntity
import com.briralor.app.data.db.PdfReadingStateDao
import com.briralor.app.data.db.PdfReadingStateEntity
import com.briralor.app.data.model.PdfInfo

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Preferences DataStore for the in-app PDF viewer's settings.
private val Context.pdfSettingsStore by preferencesDataStore(name = "pdf_settings")

@Singleton
class PdfRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val readingStateDao: PdfReadingStateDao,
    private val bookmarkDao: PdfBookmarkDao,
    private val noteDao: PdfNoteDao,
    private val highlightDao: PdfHighlightDao,
    private val parsedTextDao: PdfParsedTextDao,
    private val metadataDao: PdfMetadataDao
) {
    // Set only by openPdf and cleared by close; null means no document is open, so rendering
    // returns null and the page count is 0.
    private var pdfRenderer: PdfRenderer? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    // Stays -1 while nothing is open, which makes saveProgress skip writing.
    private var currentPdfId: Int = -1
    // Holds at most five entries, keyed by page index alone, so entries only make sense for the
    // open document; openPdf and close evict them all.
    private val bitmapCache = LruCache<Int, Bitmap>(5)
    // Serializes rendering, because a PdfRenderer allows only one page to be open at a time.
    private val renderMutex = Mutex()

    // Calculate optimal scale based on screen density
    private val screenDensity = context.resources.displayMetrics.density
    // Density is clamped to 1..2 and then truncated, so 0.75 and 1.5 give 1, while 2.0 and 3.0
    // give 2.
    private val optimalScaleFactor = (screenDensity.coerceIn(1f, 2f)).toInt().coerceAtLeast(1)

    private val settingsStore: DataStore<Preferences> = context.pdfSettingsStore
    private val themeKey = stringPreferencesKey("pdf_theme")

    // A missing key gives LIGHT, and a stored name that matches no enum constant makes valueOf
    // throw, which also falls back to LIGHT.
    val theme: Flow<PdfTheme> = settingsStore.data.map { p ->
        try {
            PdfTheme.valueOf(p[themeKey] ?: PdfTheme.LIGHT.name)
        } catch (_: Exception) {
            PdfTheme.LIGHT
        }
    }

    suspend fun setTheme(theme: PdfTheme) {
        settingsStore.edit { it[themeKey] = theme.name }
    }

    suspend fun downloadPdf(url: String, pdfId: Int): File? = withContext(Dispatchers.IO) {
        try {
            val cacheDir = File(context.cacheDir, "pdfs")
            if (!cacheDir.exists()) cacheDir.mkdirs()
            val file = File(cacheDir, "pdf_$pdfId.pdf")

            // A cached copy is reused only if it is over 1024 bytes and starts with the %PDF
            // signature; a larger file without it is deleted and fetched again.
            if (file.exists() && file.length() > 1024) {
                val header = FileInputStream(file).use { it.readNBytes(4) }
                if (String(header) == "%PDF") return@withContext file else file.delete()
            }

            val conn = URL(url).openConnection() as HttpURLConnection
            conn.setRequestProperty("ngrok-skip-browser-warning", "true")
            conn.setRequestProperty("User-Agent", "briralor-Android/1.0")
            conn.connectTimeout = 15000
            conn.readTimeout = 30000
            conn.connect()
            // Any status other than 200 returns null and leaves the file untouched.
            if (conn.responseCode != 200) return@withContext null
            // The whole body is read into memory before anything is written, so a failed read
            // leaves no partial file.
            val bytes = conn.inputStream.use { i -> i.readBytes() }
            FileOutputStream(file).use { o -> o.write(bytes) }
            file
        } catch (e: Exception) {
            Log.e("PdfRepository", "Download failed: ${e.message}")
            null
        }
    }

    @Throws(IOException::class)
    fun openPdf(file: File, pdfId: Int): Int {
        close()
        currentPdfId = pdfId
        fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = PdfRenderer(fileDescriptor!!)
        return pdfRenderer!!.pageCount
    }

    fun getPageCount(): Int = pdfRenderer?.pageCount ?: 0

    // Because the cache key is the page index only, a cached bitmap is returned whatever
    // scaleFactor is passed.
    suspend fun renderPage(pageIndex: Int, scaleFactor: Int = optimalScaleFactor): Bitmap? {
        // Quick cache check without mutex
        bitmapCache.get(pageIndex)?.let { return it }
        
        return renderMutex.withLock {
            withContext(Dispatchers.IO) {
                // Double check cache after acquiring lock
                bitmapCache.get(pageIndex)?.let { return@withContext it }

                val renderer = pdfRenderer ?: return@withContext null
                if (pageIndex !in 0 until renderer.pageCount) return@withContext null

                var page: PdfRenderer.Page? = null
                try {
                    page = renderer.openPage(pageIndex)
                    // Scale up for HD quality on high-DPI screens
                    val bmp = Bitmap.createBitmap(
                        page.width * scaleFactor,
                        page.height * scaleFactor,
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmapCache.put(pageIndex, bmp)
                    bmp
                } catch (e: Exception) {
                    Log.e("PdfRepository", "Render error page $pageIndex: ${e.message}")
                    null
                } finally {
                    // Closing the page is required before the renderer can open the next one.
                    try { page?.close() } catch (_: Exception) {}
                }
            }
        }
    }

    // Preload the current and adjacent pages in background
    suspend fun preloadAdjacentPages(currentPage: Int) {
        // Out-of-range and already cached pages are dropped; for example, currentPage 0 keeps only
        // pages 0 and 1.
        val pagesToPreload = listOf(currentPage - 1, currentPage, currentPage + 1)
            .filter { it in 0 until getPageCount() && bitmapCache.get(it) == null }
        
        withContext(Dispatchers.IO) {
            // The renders are launched concurrently but still run one at a time under renderMutex;
            // the call returns once all have finished.
            pagesToPreload.map { pageIndex ->
                async { renderPage(pageIndex) }
            }.awaitAll()
        }
    }

    fun clearCache() {
        bitmapCache.evictAll()
    }

    suspend fun saveProgress(page: Int) {
        // Ids of 0 or below, including -1 after close, are never saved; the stored total comes
        // from the open renderer.
        if (currentPdfId > 0) {
            readingStateDao.saveReadingState(
                PdfReadingStateEntity(currentPdfId, page, getPageCount())
            )
        }
    }

    suspend fun getLastPage(pdfId: Int): Int {
        // Returns 0 when no reading state is stored for the document.
        return readingStateDao.getLastPage(pdfId) ?: 0
    }

    fun getReadingState(pdfId: Int): Flow<PdfReadingStateEntity?> {
        return readingStateDao.getReadingState(pdfId)
    }

    fun getBookmarks(pdfId: Int): Flow<List<PdfBookmark>> {
        return bookmarkDao.getBookmarks(pdfId).map { list ->
            list.map { PdfBookmark(it.page, it.label) }
        }
    }

    fun isPageBookmarked(pdfId: Int, page: Int): Flow<Boolean> {
        return bookmarkDao.isPageBookmarked(pdfId, page)
    }

    suspend fun addBookmark(pdfId: Int, page: Int, label: String) {
        bookmarkDao.addBookmark(PdfBookmarkEntity(pdfId, page, label))
    }

    suspend fun removeBookmark(pdfId: Int, page: Int) {
        bookmarkDao.removeBookmark(pdfId, page)
    }

    fun getNote(pdfId: Int, page: Int): Flow<String?> {
        // Emits null when the page has no note.
        return noteDao.getNote(pdfId, page).map { it?.content }
    }

    fun getAllNotes(pdfId: Int): Flow<List<PdfNoteEntity>> {
        return noteDao.getAllNotes(pdfId)
    }

    suspend fun saveNote(pdfId: Int, page: Int, content: String) {
        noteDao.saveNote(PdfNoteEntity(pdfId, page, content))
    }

    suspend fun deleteNote(pdfId: Int, page: Int) {
        noteDao.deleteNote(pdfId, page)
    }

    fun getHighlights(pdfId: Int, page: Int): Flow<List<PdfHighlightEntity>> {
        return highlightDao.getHighlights(pdfId, page)
    }

    suspend fun addHighlight(pdfId: Int, page: Int, startOffset: Int, endOffset: Int, color: Int) {
        highlightDao.addHighlight(PdfHighlightEntity(pdfId, page, startOffset, endOffset, color))
    }

    suspend fun removeHighlight(pdfId: Int, page: Int, startOffset: Int) {
        // A highlight is identified by document, page and start offset; the end offset and color
        // play no part.
        highlightDao.removeHighlight(pdfId, page, startOffset)
    }

    suspend fun getParsedText(pdfId: Int, page: Int): String? {
        return parsedTextDao.getParsedText(pdfId, page)?.text
    }

    suspend fun saveParsedText(pdfId: Int, page: Int, text: String) {
        parsedTextDao.saveParsedText(PdfParsedTextEntity(pdfId, page, text))
    }

    suspend fun searchInPdf(pdfId: Int, query: String): List<Pair<Int, String>> {
        // Each hit pairs a page number with that page's full stored text.
        return parsedTextDao.searchText(pdfId, query).map { it.page to it.text }
    }

    suspend fun getParsedPageCount(pdfId: Int): Int {
        return parsedTextDao.getParsedPageCount(pdfId)
    }

    suspend fun getPdfMetadata(pdfId: Int): PdfInfo? {
        return metadataDao.getPdfMetadata(pdfId)?.let {
            PdfInfo(it.id, it.title, it.description, it.fileUrl, it.fileSize, it.pageCount)
        }
    }

    suspend fun savePdfMetadata(pdf: PdfInfo) {
        metadataDao.insertPdfMetadata(
            PdfMetadataEntity(pdf.id, pdf.title, pdf.description, pdf.fileUrl, pdf.fileSize, pdf.pageCount)
        )
    }

    fun close() {
        // Each release sits in its own try so that one failure still lets the rest run; the
        // renderer is closed before the descriptor it reads from.
        try { bitmapCache.evictAll() } catch (_: Exception) {}
        try { pdfRenderer?.close() } catch (_: Exception) {}
        try { fileDescriptor?.close() } catch (_: Exception) {}
        pdfRenderer = null
        fileDescriptor = null
        currentPdfId = -1
    }
}
