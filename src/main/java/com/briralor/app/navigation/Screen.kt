/*
 * Defines the app's navigation destinations as objects of one sealed class, each pairing a
 * navigation route pattern with an optional deep link path. Destinations that take arguments add
 * createRoute, which fills the route's placeholders with concrete values, and the companion turns
 * a deep link path into full custom-scheme and web URLs. Route and deep link path can differ:
 * multiword routes use underscores and may carry query arguments, while deep link paths use
 * hyphens and path segments only.
 */
package com.briralor.app.navigation

/**
 * Sealed class defining all navigation routes
 */
sealed class Screen(val route: String, val deepLinkPath: String? = null) {

    // Pre-auth
    object Welcome : Screen(route = "welcome")

    // Authentication
    object Login : Screen(route = "login", deepLinkPath = "login")
    object Signup : Screen(route = "signup", deepLinkPath = "signup")

    // Main App
    object Dashboard : Screen(route = "dashboard", deepLinkPath = "dashboard")
    object NewHome : Screen(route = "new_home", deepLinkPath = "new-home")
    object LiveTests : Screen(route = "live_tests", deepLinkPath = "live-tests")
    object Study : Screen(route = "study", deepLinkPath = "study")
    object Practice : Screen(route = "practice", deepLinkPath = "practice")
    object Courses : Screen(route = "courses", deepLinkPath = "courses")
    object DailyQuiz : Screen(route = "daily_quiz", deepLinkPath = "daily-quiz")
    /**
     * The deep link path is plural while the route is singular, so an incoming notifications link
     * opens this screen.
     */
    object Notification : Screen(route = "notification", deepLinkPath = "notifications")
    object CurrentAffairs : Screen(route = "current_affairs", deepLinkPath = "current-affairs")
    object Analytics : Screen(route = "analytics", deepLinkPath = "analytics")
    object Tests : Screen(route = "tests", deepLinkPath = "tests")
    object Attempted : Screen(route = "attempted", deepLinkPath = "attempted")
    object Profile : Screen(route = "profile", deepLinkPath = "profile")
    object Settings : Screen(route = "settings", deepLinkPath = "settings")
    object Subscription : Screen(route = "subscription", deepLinkPath = "subscription")
    object Referral : Screen(route = "referral", deepLinkPath = "referral")
    object Support : Screen(route = "support", deepLinkPath = "support")
    object Search : Screen(route = "search", deepLinkPath = "search")

    // Test Flow
    object TestDetail : Screen(
        route = "test/{testId}",
        deepLinkPath = "test/{testId}"
    ) {
        fun createRoute(testId: Int) = "test/$testId"
    }

    /**
     * The lang query argument appears only in the route; the deep link path carries userTestId
     * alone, so a link such as test/take/5 gives no lang value.
     */
    object TestTaking : Screen(
        route = "test/take/{userTestId}?lang={lang}",
        deepLinkPath = "test/take/{userTestId}"
    ) {
        /**
         * For example, createRoute(12) gives test/take/12?lang=en, and createRoute(12, "hi") gives
         * test/take/12?lang=hi.
         */
        fun createRoute(userTestId: Int, lang: String = "en") =
            "test/take/$userTestId?lang=$lang"
    }

    object TestResult : Screen(
        route = "test/result/{userTestId}?lang={lang}",
        deepLinkPath = "test/result/{userTestId}"
    ) {
        fun createRoute(userTestId: Int, lang: String = "en") =
            "test/result/$userTestId?lang=$lang"
    }

    /**
     * The leaderboard is keyed by userTestId, the same argument as TestTaking and TestResult, not
     * by the testId that TestDetail uses.
     */
    object Leaderboard : Screen(
        route = "test/leaderboard/{userTestId}",
        deepLinkPath = "test/leaderboard/{userTestId}"
    ) {
        fun createRoute(userTestId: Int) = "test/leaderboard/$userTestId"
    }

    object PdfViewer : Screen(
        route = "pdf/{pdfId}",
        deepLinkPath = "pdf/{pdfId}"
    ) {
        fun createRoute(pdfId: Int) = "pdf/$pdfId"
    }

    object SeriesView : Screen(
        route = "series/{seriesId}",
        deepLinkPath = "series/{seriesId}"
    ) {
        fun createRoute(seriesId: Int) = "series/$seriesId"
    }

    object PYQ : Screen(route = "pyq", deepLinkPath = "pyq")
    object JobAlerts : Screen(route = "job_alerts", deepLinkPath = "job-alerts")

    object JobDetail : Screen(
        route = "job/{jobId}",
        deepLinkPath = "job/{jobId}"
    ) {
        fun createRoute(jobId: Int) = "job/$jobId"
    }

    object ExamSelector : Screen(route = "exam_selector", deepLinkPath = "exam-selector")
    object TestSeries : Screen(route = "test_series", deepLinkPath = "test-series")

    companion object {
        /** App deep link scheme, e.g. briralor://tests */
        const val DEEP_LINK_SCHEME = "briralor"

        /** Web deep link host, e.g. https://exam-portal.example/app/tests */
        const val DEEP_LINK_WEB_HOST = "exam-portal.example"

        /** Path prefix used by web deep links */
        const val DEEP_LINK_WEB_PREFIX = "/app"

        fun customDeepLink(path: String) = "$DEEP_LINK_SCHEME://$path"
        fun webDeepLink(path: String) = "https://$DEEP_LINK_WEB_HOST$DEEP_LINK_WEB_PREFIX/$path"
    }
}
