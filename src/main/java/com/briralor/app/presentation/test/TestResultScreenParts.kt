/*
 * Collects the result screen's slot lambdas in one object, so TestResultScreen and its tab
 * contents pass stored references instead of writing new lambdas inline. Most fields point at
 * lambdas kept in single-purpose objects, and three button labels with fixed text are defined
 * here. Plain lambdas fill icon and title slots and CenteredMessage, while the RowScope ones go to
 * button content.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once when this object loads, so every screen that passes one as content
 * gets the same instance on every recomposition.
 */
internal object TestResultScreenParts {

    /**
     * Refers to a lambda held by another object, so both names share one instance.
     */
    internal val title: @Composable () -> Unit = TestResultTitle.lambda

    internal val backIcon: @Composable () -> Unit = TestResultBackIcon.lambda

    /**
     * The RowScope receiver limits these to Row-based slots such as a button's content.
     */
    internal val refreshResultLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Refresh Result",
        )
    }

    /**
     * The pending-result state's button that returns to the dashboard.
     */
    internal val backToDashboardLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Back to Dashboard",
        )
    }

    /**
     * Sits next to the result retry when no result could be loaded, and pops back.
     */
    internal val goBackLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Go Back",
        )
    }

    internal val solutionsRetryLabel: @Composable RowScope.() -> Unit = SolutionsRetryLabel.lambda

    internal val leaderboardRetryLabel: @Composable RowScope.() -> Unit = LeaderboardRetryLabel.lambda

    internal val resultPendingIcon: @Composable () -> Unit = ResultPendingIcon.lambda

    internal val aiPredictionIcon: @Composable () -> Unit = AiPredictionIcon.lambda

    internal val trophyIcon: @Composable () -> Unit = LeaderboardTrophyIcon.lambda

    internal val errorIcon: @Composable () -> Unit = ResultErrorIcon.lambda

    internal val aiPredictorRetryLabel: @Composable RowScope.() -> Unit = AiPredictorRetryLabel.lambda

    internal val resultRetryLabel: @Composable RowScope.() -> Unit = ResultRetryLabel.lambda
}
