/*
 * Drives LoginScreen, and a NavHost going from Welcome to Signup to a text-only exam-selector
 * destination, all through one AuthViewModel over TestBackend's auth repository. Fields are found
 * by label text plus a set-text action, and are scrolled into view before input. Outcomes are read
 * both from the screen and from the view model's state. A counter on the success callback shows
 * whether login went on.
 */
package com.briralor.app.presentation.auth

import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.isToggleable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.briralor.app.TestBackend
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    /**
     * The view model is built with the class, so all the screens in a test share this one instance
     * and its state.
     */
    private val vm = backend.own(AuthViewModel(backend.authRepository))

    @After
    fun tearDown() = backend.stop()

    /**
     * performTextInput appends to the field's current text. The signup test uses this to add "6"
     * to "12345" and "43299" to "98765".
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)

    /**
     * performTextReplacement overwrites the whole field, for the steps where appending would keep
     * a rejected value.
     */
    private fun replace(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(text)

    /**
     * Matches any text containing the message, and waits up to 10,000 ms for it to appear.
     */
    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    private fun setLogin(onSuccess: () -> Unit = {}) = rule.setContent {
        LoginScreen(onNavigateToSignup = {}, onLoginSuccess = onSuccess, viewModel = vm)
    }

    @Test
    fun loginWithTheRightPasswordGoesOnWithTheExamFlagSet() {
        var successes = 0
        setLogin { successes++ }
        type("Email or Mobile", "asha@example.com")
        type("Password", "asha1234")
        rule.onNodeWithText("Login").performClick()
        // The test thread is the main looper's: idle it so the view model's coroutine resumes.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); successes == 1 }
        // Asha's preferences name an exam, so the success action goes to NewHome.
        assertTrue(vm.hasExamsSelected.value)
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorUntilAnEdit() {
        var successes = 0
        setLogin { successes++ }
        type("Email or Mobile", "9876543210")
        type("Password", "wrong")
        rule.onNodeWithText("Login").performClick()
        waitFor("Incorrect password")
        type("Password", "x")
        // Editing the password is what clears the server's error. The login callback never ran,
        // and uiState stays logged out.
        rule.waitUntil { vm.uiState.value.error == null }
        assertEquals(0, successes)
        assertFalse(vm.uiState.value.isLoggedIn)
    }

    @Test
    fun emptyFieldsAreRefusedByTheServer() {
        setLogin()
        rule.onNodeWithText("Login").performClick()
        waitFor("Email or mobile number is required")
    }

    @Test
    fun signupChecksInOrderThenGoesOnAsALoginDoes() {
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, Screen.Welcome.route) {
                composable(Screen.Welcome.route) { WelcomeScreen(nav) }
                composable(Screen.Signup.route) { SignupScreen(nav, vm) }
                composable(Screen.ExamSelector.route) { Text("exam selector") }
            }
        }
        // Sign Up on the welcome screen navigates to the signup route, which uses the same vm.
        rule.onNodeWithText("Sign Up").performClick()
        // expect submits the form and asserts one message. The checks run in a fixed order, so
        // each step corrects only the field the last message named, which exposes the next check.
        fun expect(error: String) {
            rule.onNodeWithText("Create Account").performScrollTo().performClick()
            rule.onNodeWithText(error).assertIsDisplayed()
        }

        expect("Please enter your name")
        type("Full Name", "New User")
        expect("Please enter email or mobile")
        type("Email", "not-an-email")
        expect("Please enter a valid email")
        replace("Email", "asha@example.com")
        type("Mobile Number", "98a")   // a non-digit drops the whole edit
        type("Mobile Number", "98765")
        // The rejected "98a" left the field at "98765", which is five digits. Appending "43299"
        // makes ten digits, 9876543299.
        expect("Mobile must be 10 digits")
        type("Mobile Number", "43299")
        type("Password", "12345")
        // Five characters fail the requirement check. With "6" appended, "123456" passes, and
        // "123457" then differs from it in the last digit.
        expect("Password doesn't meet requirements")
        type("Password", "6")
        type("Confirm Password", "123457")
        expect("Passwords don't match")
        replace("Confirm Password", "123456")
        expect("Please accept terms and conditions")
        // onNode needs a single match, so the terms checkbox must be the only toggleable node on
        // the form.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        // Every local check passes: the server refuses an email already in use.
        rule.onNodeWithText("Create Account").performScrollTo().performClick()
        waitFor("An account with this email already exists")
        replace("Email", "new.user@example.com")
        rule.onNodeWithText("Create Account").performScrollTo().performClick()
        // Once the email is unused, signup lands on the exam-selector route, and the view model's
        // user holds the new email.
        waitFor("exam selector")
        assertEquals("new.user@example.com", vm.uiState.value.user?.email)
    }
}
