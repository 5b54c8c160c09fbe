/*
 * Tests the profile screen's edit and change-password dialogs for an account signed up with a
 * known name and password, using a view model built with an empty AppCache. Outcomes appear as
 * toasts, read back through Robolectric's ShadowToast, and the helpers find buttons and fields by
 * their text.
 */
package com.briralor.app.presentation.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.cache.AppCache
import com.briralor.app.mainThreadComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(text: String) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Requiring a click action picks the button rather than a label or title with the same text.
     */
    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()
    /**
     * Finds an editable node by its label text.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    private fun showProfile(): ProfileViewModel {
        backend.signUp(name = "Asha Test", password = "secret123")
        val vm = backend.own(ProfileViewModel(backend.authApi, AppCache()))
        rule.setContent { ProfileScreen(viewModel = vm) }
        waitFor("Asha Test")
        return vm
    }

    @Test
    fun anEditedProfileIsSavedAndShown() {
        val vm = showProfile()
        click("Edit Profile")
        field("Full Name").performTextReplacement("Asha Renamed")
        click("Save")
        // The saved name must reach the view model's user, then the screen, then the toast.
        rule.awaitUntil(10_000) { vm.uiState.value.user?.name == "Asha Renamed" }
        waitFor("Asha Renamed")
        assertEquals("Profile updated!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheDialogStays() {
        showProfile()
        click("Change Password")
        field("Current Password").performTextInput("wrong-one")
        field("New Password").performTextInput("newpass1")
        field("Confirm Password").performTextInput("newpass2")
        // Mismatched new and confirm passwords are refused on the screen before any request is
        // made.
        click("Change")
        waitFor("Passwords do not match")
        field("Confirm Password").performTextReplacement("newpass1")
        click("Change")
        // With matching passwords the request reaches the server, which refuses the wrong current
        // password; the current-password field still being shown proves the dialog stayed open.
        rule.awaitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Current password is incorrect" }
        waitFor("Current Password")
    }
}
