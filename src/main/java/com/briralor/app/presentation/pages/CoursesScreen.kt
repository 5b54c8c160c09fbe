/*
 * Draws the courses page from CoursesViewModel's state. A header row holds the title and the
 * search and bell buttons. Below it comes one of three bodies, chosen in order: a spinner while
 * loading, a placeholder when the list is empty, or a card per course. Apart from the back button,
 * all navigation goes out through the caller's callbacks.
 */
package com.briralor.app.presentation.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.presentation.common.ContentAccessBadge
import com.briralor.app.presentation.common.theme.textMuted
import com.briralor.app.presentation.courses.CoursesViewModel

/** Courses of the active exam; with none, the coming-soon placeholder. */
@Composable
fun CoursesScreen(
    modifier: Modifier = Modifier,
    onCourseClick: (Int) -> Unit = {},
    onNotificationClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    viewModel: CoursesViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen whenever the view model publishes a new state.
    val state by viewModel.uiState.collectAsState()
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the spare width, which pushes the two icons to the
            // end.
            Text(stringResource(R.string.courses_title), style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onSearchClick) { Icon(Icons.Default.Search, stringResource(R.string.search)) }
            IconButton(onClick = onNotificationClick) { Icon(Icons.Default.Notifications, stringResource(R.string.notifications_title)) }
        }
        when {
            // Loading is checked first, so the spinner replaces any courses already shown.
            state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(32.dp))
            // An empty list covers both a failed load and an exam with no courses; when an error
            // is set, it replaces the default message below.
            state.courses.isEmpty() -> Column(
                Modifier.fillMaxWidth().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Icon(Icons.Default.School, null, Modifier.size(64.dp), tint = textMuted)
                Text(stringResource(R.string.coming_soon), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                Text(state.error ?: stringResource(R.string.no_courses_available), color = textMuted)
                // The notify button takes the same callback as the bell icon in the header.
                Button(onClick = onNotificationClick, content = PlaceholderScreenButtons.NotifyMeButtonContent)
                // The dispatcher is read during composition because composition locals can't be
                // read inside onClick; with no owner it is null and the button does nothing.
                val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                // onBackPressed runs the dispatcher's registered callbacks just as the system back
                // button would.
                OutlinedButton(onClick = { backDispatcher?.onBackPressed() }, content = PlaceholderScreenButtons.BackToHomeButtonContent)
            }
            else -> LazyColumn(contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Keying by id keeps each card's state with its course when the list changes;
                // LazyColumn requires the ids to be unique.
                items(state.courses, key = { it.id }) { course ->
                    Card(Modifier.fillMaxWidth().clickable { onCourseClick(course.id) }) {
                        Column(Modifier.padding(16.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(course.title, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                                ContentAccessBadge(isFree = course.isFree, showFreeBadge = true)
                            }
                            // Courses without a description get no second line.
                            course.description?.let { Text(it, color = textMuted, style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
            }
        }
    }
}
