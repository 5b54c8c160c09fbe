/*
 * Lays the offline notice over the screen's content in one Box. The content is drawn first, so the
 * notice sits on top of it instead of pushing it down.
 */
package com.briralor.app.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.R
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.util.ConnectivityObserver

/**
 * The screen's content, which applies the scaffold's padding itself, with an offline notice under
 * the top bar while the network is not available.
 */
@Composable
fun MainContent(
    content: @Composable (PaddingValues) -> Unit,
    status: ConnectivityObserver.Status,
    paddingValues: PaddingValues
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content(paddingValues)
        // Any status other than Available shows the notice.
        if (status != ConnectivityObserver.Status.Available) {
            // The top padding comes before the background, so the gap behind the top bar stays
            // uncoloured and the red strip starts just below it. The text has 6dp of red above and
            // below it.
            Text(
                text = stringResource(R.string.error_no_internet),
                color = Color.White,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxWidth()
                    .background(accentRed)
                    .padding(vertical = 6.dp)
            )
        }
    }
}
