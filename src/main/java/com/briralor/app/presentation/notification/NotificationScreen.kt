/*
 * Shows the notification list from the view model's single UI state, loading it each time the
 * screen enters composition. The body shows one of four things: a spinner, an error with retry, an
 * empty message or the list. Rows already held take priority over the spinner and the error. A row
 * tap first marks the item read when it is unread, then navigates to its action route.
 * relativeTime turns the stored timestamp into the age shown on each row.
 */
package com.briralor.app.presentation.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.model.NotificationItem
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The user's notifications. Tapping one marks it read and opens the screen its action names.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationScreen(
    navController: NavController,
    viewModel: NotificationViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on the view model, so the load runs when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.loadNotifications() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.notifications_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    if (state.unreadCount > 0) {
                        // This action is offered only while the unread count is above zero.
                        TextButton(onClick = { viewModel.markAllAsRead() }) {
                            Text(stringResource(R.string.mark_all_read))
                        }
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // The order of cases matters: the spinner and the error take the screen only while
            // there are no notifications. A reload, or a failed one, therefore keeps the existing
            // list on screen.
            when {
                state.isLoading && state.notifications.isEmpty() -> CircularProgressIndicator(color = primaryBlue)
                state.error != null && state.notifications.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.failed_to_load_notifications), color = textMuted)
                    TextButton(onClick = { viewModel.loadNotifications() }) { Text(stringResource(R.string.retry)) }
                }
                state.notifications.isEmpty() -> Text(stringResource(R.string.no_notifications_yet), color = textMuted)
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows are keyed by id, which must be unique in the list, since LazyColumn
                    // rejects a repeated key.
                    items(state.notifications, key = { it.id }) { item ->
                        NotificationRow(item) {
                            // Items already read skip the call, so repeated taps send no further
                            // marks.
                            if (!item.isRead) viewModel.markAsRead(item.id)
                            val route = item.actionUrl
                            // A null or blank actionUrl leaves the tap as a read mark only.
                            if (!route.isNullOrBlank()) {
                                try {
                                    navController.navigate(route)
                                } catch (e: IllegalArgumentException) {
                                    // The action names no screen of the graph: only the read mark stays
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun NotificationRow(item: NotificationItem, onClick: () -> Unit) {
    // Clip comes before the background and clickable, so the tint and the ripple follow the
    // rounded corners. Padding comes last, so the whole row, padding included, takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (item.isRead) MaterialTheme.colorScheme.surface else primaryBlue.copy(alpha = 0.08f))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // Unread items get a bold title, the tinted background above and the red dot below.
            Text(item.title, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text(item.message, fontSize = 14.sp, color = textMuted)
            Spacer(Modifier.height(4.dp))
            Text(relativeTime(item.createdAt), fontSize = 12.sp, color = textMuted)
        }
        if (!item.isRead) {
            Spacer(Modifier.width(8.dp))
            Box(Modifier.padding(top = 6.dp).size(8.dp).clip(CircleShape).background(accentRed))
        }
    }
}

/**
 * The server's "yyyy-MM-dd HH:mm:ss" time as "Just now", minutes, hours or days ago; a time that
 * does not parse is shown as given.
 */
@Composable
private fun relativeTime(createdAt: String): String {
    // The text is parsed in the device's default time zone, which SimpleDateFormat uses unless
    // told otherwise. A ParseException leads to a return of the raw text.
    val time = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdAt)
    } catch (e: ParseException) {
        null
    } ?: return createdAt
    // Minutes are whole, by integer division, so 59 seconds gives 0 and reads Just now. A time in
    // the future gives a negative count, which is below 1 and also reads Just now.
    val minutes = (System.currentTimeMillis() - time.time) / 60_000
    // Example: 150 minutes is not below 60 but is below 1440, so it shows 2 hours. 1440 minutes is
    // the first value shown as 1 day.
    return when {
        minutes < 1 -> stringResource(R.string.just_now)
        minutes < 60 -> stringResource(R.string.min_ago, minutes.toInt())
        minutes < 24 * 60 -> stringResource(R.string.hr_ago, (minutes / 60).toInt())
        else -> stringResource(R.string.days_ago, (minutes / (24 * 60)).toInt())
    }
}
