package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once when this object loads, so every screen that passes one as content
 * gets the same instance on every recomposition.
 */
internal object ComposableSingletonsTestResultScreenKt {

    /**
     * Refers to a lambda held by another object, so both names share one instance.
     */
    internal val lambda1: @Composable () -> Unit = ComposableSingletonsTestResultScreenKt1.lambda

    internal val lambda2: @Composable () -> Unit = ComposableSingletonsTestResultScreenKt6.lambda

    /**
     * The RowScope receiver limits these to Row-based slots such as a button's content.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Refresh Result",
        )
    }

    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = "Back to Dashboard",
        )
    }

    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = "Go Back",
        )
    }

    internal val lambda6: @Composable RowScope.() -> Unit = ComposableSingletonsTestResultScreenKt10.lambda

    internal val lambda7: @Composable RowScope.() -> Unit = ComposableSingletonsTestResultScreenKt11.lambda

    internal val lambda8: @Composable () -> Unit = ComposableSingletonsTestResultScreenKt12.lambda

    internal val lambda9: @Composable () -> Unit = ComposableSingletonsTestResultScreenKt13.lambda

    internal val lambda10: @Composable () -> Unit = ComposableSingletonsTestResultScreenKt2.lambda

    internal val lambda11: @Composable () -> Unit = ComposableSingletonsTestResultScreenKt3.lambda

    internal val lambda12: @Composable RowScope.() -> Unit = ComposableSingletonsTestResultScreenKt4.lambda

    internal val lambda13: @Composable RowScope.() -> Unit = ComposableSingletonsTestResultScreenKt5.lambda
}
