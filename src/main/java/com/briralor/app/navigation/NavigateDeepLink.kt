/*
 * Maps a link string to one screen route by case-insensitive substring checks and navigates there;
 * a link matching none of them leaves navigation unchanged.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateDeepLink(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(link: String) {
        // Branches are tried in order and the first match wins, so a link holding both
        // "daily-quiz" and "practice" opens the daily quiz.
        when {
            link.contains("test-series", true) -> navController.navigate(Screen.TestSeries.route)
            link.contains("live-tests", true) -> navController.navigate(Screen.LiveTests.route)
            link.contains("study-zone", true) -> navController.navigate(Screen.Study.route)
            link.contains("current-affairs", true) -> navController.navigate(Screen.CurrentAffairs.route)
            link.contains("jobs", true) || link.contains("job-alerts", true) -> navController.navigate(Screen.JobAlerts.route)
            link.contains("daily-quiz", true) -> navController.navigate(Screen.DailyQuiz.route)
            link.contains("practice", true) -> navController.navigate(Screen.Practice.route)
        }
    }
}
