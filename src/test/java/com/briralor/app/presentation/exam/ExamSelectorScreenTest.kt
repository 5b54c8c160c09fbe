/*
 * Checks that exams picked on ExamSelectorScreen are saved for the signed-up user, and that both
 * AuthViewModel and a second ExamSelectorViewModel see them.
 */
package com.briralor.app.presentation.exam

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.briralor.app.TestBackend
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.presentation.auth.AuthViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ExamSelectorScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun aChosenSetOfExamsIsSavedAndReadBack() {
        backend.signUp()
        val auth = backend.own(AuthViewModel(backend.authRepository))
        idleUntil { !auth.isCheckingAuth.value }
        // The flag is read only after the auth check ends, so false means a new account without
        // exams, not a load still running.
        assertFalse(auth.hasExamsSelected.value)
        var continued = false
        rule.setContent {
            ExamSelectorScreen(
                onBack = {},
                onContinue = { auth.refreshExamsSelectionStatus(); continued = true },
                viewModel = backend.own(ExamSelectorViewModel(backend.contentApi, backend.authApi))
            )
        }
        rule.waitUntilAtLeastOneExists(hasText("Railways"), 10_000)
        // Clicks toggle, so the second Railways click unpicks it. That leaves SSC and Banking,
        // which read back as ids 2 and 3.
        listOf("SSC", "Banking", "Railways", "Railways").forEach { rule.onNodeWithText(it).performClick() }
        rule.onNodeWithText("Continue").performClick()
        idleUntil { continued && auth.hasExamsSelected.value }

        val again = backend.own(ExamSelectorViewModel(backend.contentApi, backend.authApi))
        // A new view model starts with none of the first one's state, so its selectedIds can only
        // come from what was saved. Waiting for user marks the load as done.
        idleUntil { again.uiState.value.user != null }
        assertEquals(setOf(2, 3), again.uiState.value.selectedIds)
    }
}
