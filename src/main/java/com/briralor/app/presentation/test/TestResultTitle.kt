/*
 * Keeps the result screen's top-bar title as one lambda, exposed as TestResultScreenParts.title.
 */
package com.briralor.app.presentation.test

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.briralor.app.R

internal object TestResultTitle {
    /**
     * Top bar title.
     */
    val lambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.test_result))
    }
}
