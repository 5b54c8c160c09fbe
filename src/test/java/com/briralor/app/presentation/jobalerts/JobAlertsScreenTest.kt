/*
 * Renders the job list and job detail screens in a NavHost on a real ComponentActivity. Tapping a
 * job navigates by its id, and Apply Now starts an intent that Robolectric records. Both screens
 * share the job-alert DAO from TestBackend's database. The detail view model takes only the DAO,
 * so it reads the job that the list stored there.
 */
package com.briralor.app.presentation.jobalerts

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briralor.app.TestBackend
import com.briralor.app.navigation.Screen
import com.briralor.app.util.NetworkConnectivityObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class JobAlertsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun showJobs() {
        backend.signUp()
        val dao = backend.database.jobAlertDao()
        val vm = backend.own(JobAlertsViewModel(backend.contentApi, dao, NetworkConnectivityObserver(backend.context)))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, Screen.JobAlerts.route) {
                composable(Screen.JobAlerts.route) {
                    JobAlertsScreen(onJobClick = { nav.navigate(Screen.JobDetail.createRoute(it)) }, viewModel = vm)
                }
                // IntType makes the jobId segment of a createRoute path parse back to an Int.
                composable(Screen.JobDetail.route, listOf(navArgument("jobId") { type = NavType.IntType })) {
                    // remember keeps one detail view model across recompositions of this
                    // destination.
                    JobDetailScreen(nav, remember { JobDetailViewModel(dao) })
                }
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("SSC CGL Recruitment"), 10_000)
    }

    @Test
    fun countsAndAnOpenJobsApplyLink() {
        showJobs()
        // Five jobs, two of them past their last date.
        rule.onNodeWithText("5").assertExists()
        // Of the five jobs, two have passed their last date, leaving 5 − 2 = 3 open.
        rule.onNodeWithText("3").assertExists()
        rule.onNodeWithText("2").assertExists()

        rule.onNodeWithText("SSC CGL Recruitment").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Job Details"), 5_000)
        rule.onNodeWithText("Staff Selection Commission").assertExists()
        rule.onNodeWithText("17727").assertExists()
        rule.onNodeWithText("Apply Now").performClick()
        // Robolectric records the intent rather than launching it, so nextStartedActivity returns
        // the one that Apply Now started.
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://ssc.gov.in", opened.dataString)
    }

    @Test
    fun anExpiredJobCannotBeApplied() {
        showJobs()
        rule.onNodeWithText("UP Police Constable").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Job Details"), 5_000)
        // For a job past its last date, no Apply Now is offered, and a disabled Expired control
        // shows instead.
        rule.onNodeWithText("Apply Now").assertDoesNotExist()
        rule.onNode(hasText("Expired")).assertIsNotEnabled()
    }
}
