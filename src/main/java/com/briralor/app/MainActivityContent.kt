/*
 * Builds the UI as three nested composable lambdas. themedContent applies Samiksha360Theme around
 * surfaceContent, and surfaceContent holds navHostContent and with it the navigation graph.
 * MainActivity passes themedContent to setContent.
 */
package com.briralor.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.briralor.app.navigation.Samiksha360NavHost
import com.briralor.app.presentation.common.theme.Samiksha360Theme

/**
 * Composable lambdas held as properties are created once and reused on every composition.
 */
object MainActivityContent {
    /**
     * The innermost layer: the Surface below takes it as content, so the NavHost fills the whole
     * screen.
     */
    internal val navHostContent: @Composable () -> Unit = {
        Samiksha360NavHost()
    }

    /**
     * Runs inside the theme from themedContent, so colorScheme.background resolves to the app's colors.
     */
    internal val surfaceContent: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = navHostContent
        )
    }

    // Root content: app theme wrapping a full-size surface that hosts navigation
    internal val themedContent: @Composable () -> Unit = {
        Samiksha360Theme(content = surfaceContent)
    }
}
