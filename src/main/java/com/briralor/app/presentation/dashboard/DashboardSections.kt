package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.R
import com.briralor.app.presentation.common.theme.textMuted

/** Recent series (open the series) and recent PDFs (open the study zone). */
@Composable
fun ContinueLearningSection(
    ui: ContinueLearningUi,
    onNavigateToSeriesDetail: (Int) -> Unit,
    onNavigateToStudy: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle(stringResource(R.string.continue_learning))
        ui.recentSeries.forEach { series ->
            Card(onClick = { onNavigateToSeriesDetail(series.id) }, modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(series.title, fontWeight = FontWeight.Bold)
                    Text(
                        stringResource(R.string.completed_tests_progress, series.completedTests, series.totalTests),
                        color = textMuted,
                        style = MaterialTheme.typography.bodySmall
                    )
                    LinearProgressIndicator(
                        progress = { if (series.totalTests > 0) series.completedTests.toFloat() / series.totalTests else 0f },
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp)
                    )
                }
            }
        }
        ui.recentPdfs.forEach { pdf ->
            Card(onClick = onNavigateToStudy, modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(pdf.title, fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.resuming_page, pdf.currentPage), color = textMuted, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

@Composable
fun LiveTestsHeader(onNavigateToLiveTests: () -> Unit) {
    SectionTitle(stringResource(R.string.live_tests), onNavigateToLiveTests)
}

@Composable
fun RecommendedSeriesHeader(onNavigateToTestSeries: () -> Unit) {
    SectionTitle(stringResource(R.string.recommended_test_series), onNavigateToTestSeries)
}

/** The recommended list is not filtered further, so the one chip stays selected. */
@Composable
fun SeriesFilterTabs() {
    FilterChip(selected = true, onClick = {}, label = { Text(stringResource(R.string.all)) })
}

@Composable
fun TestSeriesCard(series: TestSeriesUi, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(series.title, fontWeight = FontWeight.Bold)
            Text(
                stringResource(R.string.tests_count, series.totalTests) + " • " +
                    stringResource(R.string.free_tests_count, series.freeTests),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall
            )
            Text(series.languages, color = textMuted, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A bold section title, with a "View All" action when onViewAll is given. */
@Composable
internal fun SectionTitle(title: String, onViewAll: (() -> Unit)? = null) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        onViewAll?.let { TextButton(onClick = it) { Text(stringResource(R.string.view_all)) } }
    }
}
