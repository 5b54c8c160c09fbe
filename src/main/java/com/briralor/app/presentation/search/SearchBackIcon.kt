/*
 * Wraps a back-arrow icon button in a callable object, so the back handler is supplied once and
 * the button is drawn by invoking the instance during composition.
 */
package com.briralor.app.presentation.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class SearchBackIcon(
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() { 
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back"
            )
        }
    }
}
