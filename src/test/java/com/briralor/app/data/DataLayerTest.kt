/*
 * Exercises the data layer with no UI: login, signup, token refresh and session-expiry signalling
 * in the auth repository, the active-exam preference in the category repository, the access flags
 * a test item gets when Gson reads it, and the Room bookmark DAO. JUnit builds a new class
 * instance for each test, so each test gets its own TestBackend, and tearDown stops it afterwards.
 */
package com.briralor.app.data

import com.briralor.app.TestBackend
import com.briralor.app.data.db.PdfBookmarkEntity
import com.briralor.app.data.model.TestItem
import com.briralor.app.data.repository.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun loginStoresTokensThatTheInterceptorSends() = runBlocking {
        val email = backend.signUp(password = "secret123")
        // Clearing tokens after signUp gives the following assertions the logged-out start they
        // need.
        backend.tokenManager.clearTokens()
        assertFalse(backend.authRepository.isLoggedIn())
        // Without a token the server refuses, and no session expiry is raised.
        assertTrue(backend.authRepository.getCurrentUser() is Result.Error)
        assertFalse(backend.sessionManager.isSessionExpired.value)

        val wrong = backend.authRepository.login(null, email, "nope")
        assertTrue(wrong is Result.Error)
        assertFalse(backend.authRepository.isLoggedIn())

        val user = backend.authRepository.login(null, email, "secret123")
        assertTrue(user is Result.Success)
        assertTrue(backend.authRepository.isLoggedIn())
        val me = backend.authRepository.getCurrentUser()
        assertEquals(email, (me as Result.Success).data.email)
    }

    @Test
    fun signupRefusesADuplicateAccount() = runBlocking {
        val email = backend.signUp()
        val again = backend.authRepository.signup("Other", "9000000001", email, "secret123", null)
        assertTrue(again is Result.Error)
    }

    @Test
    fun aRejectedTokenRaisesSessionExpiredAndRefreshRenewsIt() = runBlocking {
        backend.signUp()
        // With a zero TTL the server refuses the stored access token. Unlike the logged-out
        // refusal in the first test, this refusal flags session expiry.
        backend.server.setAccessTokenTtlSeconds(0)
        assertTrue(backend.authRepository.getCurrentUser() is Result.Error)
        assertTrue(backend.sessionManager.isSessionExpired.value)

        backend.server.setAccessTokenTtlSeconds(3600)
        // The TTL goes back to 3600 seconds before refreshing, so the renewed token is still valid
        // for the getCurrentUser call that follows.
        assertTrue(backend.authRepository.refreshToken() is Result.Success)
        assertTrue(backend.authRepository.getCurrentUser() is Result.Success)
    }

    @Test
    fun activeExamIdIsSavedAndReadBackAsAFlow() = runBlocking {
        val repository = backend.categoryRepository
        // No id is stored yet, so the flow starts at null. Setting null later clears the stored id
        // again, which is read back through the activeExamId property.
        assertEquals(null, repository.getActiveExamId().first())
        repository.setActiveExamId(7)
        assertEquals(7, repository.getActiveExamId().first())
        assertEquals(7, backend.preferencesManager.getActiveExamId())
        repository.setActiveExamId(null)
        assertEquals(null, repository.activeExamId.first())
    }

    @Test
    fun aTestWhoseAnswerLeavesOutItsAccessFlagsStaysFreeAndOpen() {
        // The JSON holds only id, title and time_limit, so the assertion pins what the model gives
        // for absent access fields.
        val test = com.google.gson.Gson().fromJson("""{"id":101,"title":"Mock","time_limit":20}""", TestItem::class.java)
        assertTrue(test.isFree && test.canAccess && !test.requiresPremium)
    }

    @Test
    fun roomBookmarksRoundTrip() = runBlocking {
        val dao = backend.database.bookmarkDao()
        dao.addBookmark(PdfBookmarkEntity(pdfId = 1, page = 3, label = "Page 3"))
        // Bookmarks are looked up by pdfId and page together, and removing that pair turns the
        // page flag back to false.
        assertTrue(dao.isPageBookmarked(1, 3).first())
        assertEquals(listOf(3), dao.getBookmarks(1).first().map { it.page })
        dao.removeBookmark(1, 3)
        assertFalse(dao.isPageBookmarked(1, 3).first())
    }
}
