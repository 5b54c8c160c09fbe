package com.briralor.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.briralor.app.data.firebase.Samiksha360MessagingService
import com.briralor.app.presentation.CrashActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: MainActivity with Hilt's component and the navigation graph, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = mainThreadEmptyComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(text: String) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    @Test
    fun aLoggedOutStartShowsWelcomeAndALoginLeadsHome() {
        backend.launch()
        waitFor("Sign Up")
        rule.onNodeWithText("Login").performClick()
        type("Email or Mobile", "asha@example.com")
        type("Password", "asha1234")
        rule.onNodeWithText("Login").performClick()
        waitFor("Asha Verma")
    }

    @Test
    fun aUserWithoutExamsLandsOnExamSelectionAndWithExamsOnHome() {
        backend.signUp(name = "Meera")
        backend.launch()
        waitFor("My Exams")
        waitFor("SSC")
        rule.onNodeWithText("SSC").performClick()
        rule.onNodeWithText("Continue").performClick()
        waitFor("Meera")
    }

    @Test
    fun anExpiredSessionShowsTheDialogWhichLeadsToLogin() {
        runBlocking { backend.authRepository.login(null, "asha@example.com", "asha1234") }
        backend.server.setAccessTokenTtlSeconds(0)
        backend.launch()
        waitFor("Session Expired")
        rule.onNodeWithText("OK, Login Again").performClick()
        // Logged out, the graph starts again at Welcome.
        rule.awaitUntil(10_000) { runBlocking { backend.tokenManager.getRefreshToken() } == null }
        waitFor("Briralor")
    }

    @Test
    fun aDeepLinkOpensItsScreen() {
        backend.signUp()
        backend.launch(Intent(Intent.ACTION_VIEW, Uri.parse("briralor://job-alerts")).setPackage(backend.context.packageName))
        waitFor("SSC CGL Recruitment")
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensItsLink() {
        val service = Robolectric.buildService(Samiksha360MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("briralor@push").setData(mapOf("title" to "New mock", "body" to "Try it", "link" to "briralor://tests")).build())
        val manager = backend.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New mock", shadowOf(notification).contentTitle)
        assertEquals("Try it", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Uri.parse("briralor://tests"), opens.data)
        assertEquals(MainActivity::class.java.name, opens.component?.className)
    }

    @Test
    fun anUncaughtErrorOpensTheCrashScreenWhichRestartsTheApp() {
        val app = backend.context as Samiksha360App
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val crash = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, crash.component?.className)
        val activity = Robolectric.buildActivity(CrashActivity::class.java, crash).setup().get()
        assertEquals("boom", activity.findViewById<TextView>(R.id.tv_error_message).text.toString())
        // Restart ends the process after starting MainActivity: that exit is stopped here.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: java.security.Permission?) {}
        })
        try {
            runCatching { activity.findViewById<Button>(R.id.btn_restart).performClick() }
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
