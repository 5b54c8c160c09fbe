package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Hoisted composable lambdas, created once and reused instead of being
 * recreated on every recomposition.
 */
object ComposableSingletonsJobAlertsScreenKt {
    internal val lambda_1: @Composable () -> Unit = ComposableSingletonsJobAlertsScreenKt1
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = ComposableSingletonsJobAlertsScreenKt2
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = ComposableSingletonsJobAlertsScreenKt3
    /**
     * Types with an Int parameter match an indexed items call, which passes each row's index; the
     * parameterless LazyItemScope ones fit single item blocks.
     */
    internal val lambda_4: @Composable LazyItemScope.(Int) -> Unit = ComposableSingletonsJobAlertsScreenKt4
    /**
     * The RowScope receiver fits a button or row content slot.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = ComposableSingletonsJobAlertsScreenKt5
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = ComposableSingletonsJobAlertsScreenKt6
    internal val lambda_7: @Composable LazyItemScope.(Int) -> Unit = ComposableSingletonsJobAlertsScreenKt7
    internal val lambda_8: @Composable LazyItemScope.() -> Unit = ComposableSingletonsJobAlertsScreenKt8
}
