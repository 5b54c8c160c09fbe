/*
 * Lists the practice exams from PracticeViewModel's uiState, narrowed by a category chip row whose
 * choice lives only in this composition. Filtering happens here on each recomposition, so picking
 * a category never calls the view model. Tapping an exam navigates to its sets route by exam id,
 * and a load error offers a retry.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.presentation.common.CategoryFilter
import com.briralor.app.presentation.common.FilterItem
import com.briralor.app.presentation.common.theme.textMuted

/** The practice exams of the active exam's category, filtered by category; an exam opens its sets. */
@Composable
fun PracticeListScreen(navController: NavController, viewModel: PracticeViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    // null means no category filter. The choice resets when the screen leaves composition.
    var selectedCategoryId by remember { mutableStateOf<Int?>(null) }
    // Example: with exams in categories 3 and 5 and category 3 selected, only the first is kept.
    // With null, both stay.
    val exams = uiState.exams.filter { selectedCategoryId == null || it.categoryId == selectedCategoryId }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.practice_zone_title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(16.dp)
        )
        CategoryFilter(
            categories = uiState.categories.map { FilterItem(it.id, it.name) },
            selectedCategoryId = selectedCategoryId,
            onCategorySelected = { selectedCategoryId = it },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // The order matters: loading, then error, then an empty filtered list, then the list. A
        // list emptied by the filter shows the same "no tests" text as an empty list from the
        // server.
        when {
            uiState.isLoading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            uiState.error != null -> Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(uiState.error ?: "", modifier = Modifier.padding(16.dp))
                // The retry keeps the chip choice, because that lives here and not in the view
                // model.
                Button(onClick = { viewModel.retry() }) { PracticeScreenParts.retryText() }
            }
            exams.isEmpty() -> Text(stringResource(R.string.no_practice_tests_available), modifier = Modifier.padding(16.dp), color = textMuted)
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keyed by exam id, so rows keep their identity when the filter changes.
                items(exams, key = { it.id }) { exam ->
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                            .clickable { navController.navigate("practice/exam/${exam.id}") }
                    ) {
                        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(exam.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                                // A null categoryName leaves a leading separator, e.g. " · 4
                                // sets".
                                Text("${exam.categoryName ?: ""} · ${exam.setCount} sets", fontSize = 12.sp, color = textMuted)
                            }
                            Icon(Icons.Default.ChevronRight, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
