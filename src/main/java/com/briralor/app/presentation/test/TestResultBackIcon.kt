/*
 * Keeps the result screen's top-bar back arrow as one shared lambda. The arrow mirrors in
 * right-to-left layouts, and the screen reaches it through TestResultScreenParts.backIcon.
 */
package com.briralor.app.presentation.test

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.briralor.app.R

internal object TestResultBackIcon {
    /**
     * Top bar back arrow, announced as "Back".
     */
    val lambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
}
