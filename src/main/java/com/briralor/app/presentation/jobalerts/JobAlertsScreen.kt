package com.briralor.app.presentation.jobalerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R

val SuccessGreen = Color(0xFF10B981)
val PrimaryPurple = Color(0xFF8B5CF6)
val ErrorRed = Color(0xFFEF4444)
val PrimaryIndigo = Color(0xFF6366F1)

/**
 * Job alerts from the Room cache with their counts, refreshed from the network; a job opens its
 * detail. Search and notifications sit in the scaffold's bar.
 */
@Composable
fun JobAlertsScreen(
    modifier: Modifier = Modifier,
    onJobClick: (Int) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onNotificationClick: () -> Unit = {},
    viewModel: JobAlertsViewModel = hiltViewModel()
) {
    val jobs by viewModel.jobs.collectAsState()
    val activeCount by viewModel.activeCount.collectAsState()
    val expiredCount by viewModel.expiredCount.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val loading = isLoading && jobs.isEmpty()
    val totalLabel = stringResource(R.string.total_jobs)
    val activeLabel = stringResource(R.string.active_label)
    val expiredLabel = stringResource(R.string.expired_label)
    val alertsLabel = stringResource(R.string.alerts_label)
    LazyColumn(modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.job_alerts), fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.dream_job_subtitle), color = Color.Gray)
                }
                IconButton(onClick = viewModel::refresh, content = JobAlertsScreenParts.refreshIcon)
            }
        }
        item {
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (loading) {
                    items(4, itemContent = JobAlertsScreenParts.badgePlaceholder)
                } else {
                    item { with(JobAlertsTotalJobsBadge(jobs.size, totalLabel)) { Content() } }
                    item { with(JobAlertsActiveBadge(activeCount, activeLabel)) { Content() } }
                    item { with(JobAlertsExpiredBadge(expiredCount, expiredLabel)) { Content() } }
                    item { with(JobAlertsAlertsBadge("ON", alertsLabel)) { Content() } }
                }
            }
        }
        item(content = JobAlertsScreenParts.badgesGap)
        item(content = JobAlertsScreenParts.listTitle)
        when {
            loading -> items(3, itemContent = JobAlertsScreenParts.jobPlaceholder)
            error != null && jobs.isEmpty() -> item {
                Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error ?: "", color = Color.Gray)
                    Button(onClick = viewModel::refresh, content = JobAlertsScreenParts.retryLabel)
                }
            }
            jobs.isEmpty() -> item(content = JobAlertsScreenParts.emptyMessage)
            else -> items(jobs, key = { it.id }) { job -> JobCard(job) { onJobClick(job.id) } }
        }
        item(content = JobAlertsScreenParts.bottomGap)
    }
}

@Composable
private fun JobCard(job: JobAlertUi, onClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(job.title, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.weight(1f))
                when {
                    job.isExpired -> Text(stringResource(R.string.expired_status), color = ErrorRed, fontSize = 12.sp)
                    job.isUrgent -> Text("Urgent", color = PrimaryPurple, fontSize = 12.sp)
                }
            }
            Text(job.organization, color = Color.Gray, fontSize = 14.sp)
            Row(Modifier.padding(top = 8.dp)) {
                Text(stringResource(R.string.vacancies_count, job.vacancies), color = PrimaryIndigo, fontSize = 13.sp)
                Spacer(Modifier.width(12.dp))
                Text(stringResource(R.string.last_date_fmt, job.formattedLastDate), color = Color.Gray, fontSize = 13.sp)
            }
        }
    }
}

@Composable
fun StatBadge(icon: ImageVector, value: String, label: String, color: Color) {
    Card(colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.1f))) {
        Column(Modifier.width(100.dp).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, tint = color)
            Text(value, color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(label, color = Color.Gray, fontSize = 12.sp)
        }
    }
}
