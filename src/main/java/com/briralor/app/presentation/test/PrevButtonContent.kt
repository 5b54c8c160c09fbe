/*
 * Supplies the Prev button's content as one stored RowScope lambda: a left chevron and then the
 * label, laid out by the button's Row.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The icon comes first, so the chevron sits left of the text, with no spacer between them.
 */
internal object PrevButtonContent {
    /**
     * The icon is decorative (null description), so screen readers read only "Prev". The 18 dp
     * size matches the 13 sp label.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.ChevronLeft,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Text(text = "Prev", fontSize = 13.sp)
    }
}
