/*
 * Turns a deep-link string into a navigation call by checking, case-insensitively, whether it
 * contains known keywords. Branches are tried top to bottom and only the first match navigates; a
 * link matching none does nothing.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class DeepLinkHandler(private val navController: NavHostController) : Function1<String, Unit> {
    override fun invoke(deepLink: String) {
        // Simple deep link routing
        when {
            // Order matters for links holding several keywords: "app/dashboard/practice" goes to
            // NewHome, and "daily-quiz-practice" goes to DailyQuiz before reaching the practice
            // branch.
            deepLink.contains("dashboard", ignoreCase = true) -> {
                navController.navigate(Screen.NewHome.route)
            }
            deepLink.contains("live-tests", ignoreCase = true) -> {
                navController.navigate(Screen.LiveTests.route)
            }
            deepLink.contains("study-zone", ignoreCase = true) -> {
                navController.navigate(Screen.Study.route)
            }
            deepLink.contains("current-affairs", ignoreCase = true) -> {
                navController.navigate(Screen.CurrentAffairs.route)
            }
            // Both checks are needed, since "job-alerts" does not contain "jobs".
            deepLink.contains("jobs", ignoreCase = true) || deepLink.contains("job-alerts", ignoreCase = true) -> {
                navController.navigate(Screen.JobAlerts.route)
            }
            deepLink.contains("daily-quiz", ignoreCase = true) -> {
                navController.navigate(Screen.DailyQuiz.route)
            }
            deepLink.contains("practice", ignoreCase = true) -> {
                navController.navigate(Screen.Practice.route)
            }
        }
    }
}
