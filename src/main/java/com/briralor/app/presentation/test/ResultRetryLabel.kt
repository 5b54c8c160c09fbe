/*
 * Keeps the retry label for the result screen as one RowScope lambda. It is read through
 * TestResultScreenParts.resultRetryLabel and used as a button's content.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.briralor.app.R

internal object ResultRetryLabel {
    /**
     * Retry label when the result itself failed to load.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.retry))
    }
}
