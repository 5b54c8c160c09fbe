/*
 * Renders the live tests header as a lazy list row, with 8 dp of space above and below it.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list item with the header of the live tests block. */
@Composable
internal fun LazyItemScope.LiveTestsHeaderItem(
    onNavigateToLiveTests: () -> Unit,
) {
    // With the matching spacer after the header, the row gets 16 dp of padding in total.
    Spacer(Modifier.height(8.dp))
    LiveTestsHeader(onNavigateToLiveTests = onNavigateToLiveTests)
    Spacer(Modifier.height(8.dp))
}
