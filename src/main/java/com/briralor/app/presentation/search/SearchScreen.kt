package com.briralor.app.presentation.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Search across tests, study materials and test series; a result opens its test detail, PDF or
 * series screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    navController: NavController,
    viewModel: SearchViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val onTestClick: (Int) -> Unit = { navController.navigate(Screen.TestDetail.createRoute(it)) }
    val onPdfClick: (Int) -> Unit = { navController.navigate(Screen.PdfViewer.createRoute(it)) }
    val onSeriesClick: (Int) -> Unit = { navController.navigate(Screen.SeriesView.createRoute(it)) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { SearchTextField(uiState, viewModel)() },
                navigationIcon = { SearchBackIcon { navController.popBackStack() }() }
            )
        }
    ) { padding ->
        val state = uiState.value
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when {
                state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                state.error != null -> Text(state.error, color = textMuted, modifier = Modifier.align(Alignment.Center))
                state.hasSearched && state.isEmpty ->
                    Text("No results found", color = textMuted, modifier = Modifier.align(Alignment.Center))
                state.hasSearched -> LazyColumn(contentPadding = PaddingValues(16.dp)) {
                    item { SearchResultsCountItem(state)(this) }
                    if (state.tests.isNotEmpty()) {
                        item { TestsSectionItem(state)(this) }
                        items(state.tests.size) { TestItemContent(state.tests, onTestClick)(this, it) }
                    }
                    if (state.pdfs.isNotEmpty()) {
                        item { StudyMaterialsSectionItem(state)(this) }
                        items(state.pdfs.size) { SearchPdfItemContent(state.pdfs, onPdfClick)(this, it) }
                    }
                    if (state.series.isNotEmpty()) {
                        item { TestSeriesSectionItem(state)(this) }
                        items(state.series.size) { SeriesItemContent(state.series, onSeriesClick)(this, it) }
                    }
                }
            }
        }
    }
}
