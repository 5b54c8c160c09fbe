package com.briralor.app.presentation.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.data.model.SearchPdfItem
import com.briralor.app.data.model.SearchSeriesItem
import com.briralor.app.data.model.SearchTestItem
import com.briralor.app.presentation.common.theme.textMuted

@Composable
internal fun SectionHeader(title: String, count: Int) {
    Text(
        text = "$title ($count)",
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

@Composable
internal fun TestResultCard(test: SearchTestItem, onClick: () -> Unit) {
    val details = listOfNotNull(test.timeLimit?.let { "$it min" }, test.totalMarks?.let { "${it.toInt()} marks" })
    ResultCard(test.title, test.description, details.joinToString(" • "), onClick)
}

@Composable
internal fun SeriesResultCard(series: SearchSeriesItem, onClick: () -> Unit) {
    ResultCard(series.title, series.description, null, onClick)
}

@Composable
internal fun PdfResultCard(pdf: SearchPdfItem, onClick: () -> Unit) {
    ResultCard(pdf.title, pdf.subject, pdf.category, onClick)
}

/** One tappable result: a bold title and up to two muted lines below it. */
@Composable
private fun ResultCard(title: String, subtitle: String?, details: String?, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
            listOfNotNull(subtitle, details).filter { it.isNotBlank() }.forEach {
                Text(text = it, color = textMuted, style = MaterialTheme.typography.bodySmall, maxLines = 2)
            }
        }
    }
}
