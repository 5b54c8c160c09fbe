/*
 * Gathers the job alerts screen's composable pieces as typed lambda fields, each bound to an
 * existing composable value; the receiver type shows where a piece may be called, LazyItemScope
 * inside a lazy list item, RowScope inside a Row.
 */
package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Hoisted composable lambdas, created once and reused instead of being
 * recreated on every recomposition.
 */
object JobAlertsScreenParts {
    internal val refreshIcon: @Composable () -> Unit = JobAlertsRefreshIcon
    internal val listTitle: @Composable LazyItemScope.() -> Unit = JobAlertsListTitle
    internal val badgesGap: @Composable LazyItemScope.() -> Unit = JobAlertsBadgesGap
    /**
     * The Int parameter fits indexed placeholder slots such as items(count) in a LazyColumn.
     */
    internal val jobPlaceholder: @Composable LazyItemScope.(Int) -> Unit = JobAlertsJobPlaceholder
    internal val retryLabel: @Composable RowScope.() -> Unit = JobAlertsRetryLabel
    internal val emptyMessage: @Composable LazyItemScope.() -> Unit = JobAlertsEmptyMessage
    internal val badgePlaceholder: @Composable LazyItemScope.(Int) -> Unit = JobAlertsBadgePlaceholder
    internal val bottomGap: @Composable LazyItemScope.() -> Unit = JobAlertsBottomGap
}
