/*
 * Shows a single job that the view model loads by the id taken from the navigation arguments. The
 * top bar has a share action, and the body has buttons that open the job's links. The id is read
 * once and handed to the view model in an effect. The screen then draws whatever the view model's
 * job state holds. Until that state is non-null only the top bar is drawn, with no share action.
 * Both share and apply use the apply link, or the plain link when the apply link is blank.
 */
package com.briralor.app.presentation.jobalerts

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

/** One job from the Room cache, by the route's jobId: its fields, apply link and share. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobDetailScreen(navController: NavController, viewModel: JobDetailViewModel = hiltViewModel()) {
    // The argument is turned to text and then parsed, so a missing or non-numeric jobId becomes 0.
    // remember with no key reads it only on this screen's first composition.
    val jobId = remember { navController.currentBackStackEntry?.arguments?.get("jobId")?.toString()?.toIntOrNull() ?: 0 }
    // Keyed on the id, so the load runs once when the screen enters composition and again only if
    // the id changes.
    LaunchedEffect(jobId) { viewModel.loadJob(jobId) }
    val job by viewModel.job.collectAsState()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The share action exists only once a job is loaded. Its text is the title on one line and the
    // chosen link on the next, and the chooser is titled with the job title.
    Scaffold(
        topBar = {
            TopAppBar(
                title = JobDetailScreenParts.titleText,
                navigationIcon = { IconButton(onClick = { navController.navigateUp() }, content = JobDetailScreenParts.backIcon) },
                actions = {
                    job?.let { j ->
                        IconButton(onClick = {
                            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, "${j.title}\n${j.applyLink.ifBlank { j.link }}")
                            context.startActivity(Intent.createChooser(send, j.title))
                        }, content = JobDetailScreenParts.shareIcon)
                    }
                }
            )
        }
    ) { padding ->
        val j = job ?: return@Scaffold
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(j.title, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(j.organization, color = PrimaryIndigo, fontWeight = FontWeight.SemiBold)
            // Rows whose value is blank are dropped. Vacancies is turned to text first, so it is
            // never blank and always shows, even when it is 0.
            listOf(
                "Location" to j.location, "Category" to j.category, "Vacancies" to j.vacancies.toString(),
                "Qualification" to j.qualification, "Age Limit" to j.ageLimit, "Last Date" to j.formattedLastDate,
                "State" to j.state
            ).filter { it.second.isNotBlank() }.forEach { (label, value) ->
                Row {
                    // Weights of 1 and 1.5 give the label two fifths of the row's width and the
                    // value three fifths.
                    Text(label, color = Color.Gray, modifier = Modifier.weight(1f))
                    Text(value, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1.5f))
                }
            }
            if (j.description.isNotBlank()) Text(j.description, color = Color.DarkGray)
            if (j.link.isNotBlank()) {
                OutlinedButton(onClick = { uriHandler.openUri(j.link) }, modifier = Modifier.fillMaxWidth(),
                    content = JobDetailScreenParts.notificationLabel)
            }
            // While the job is expired the button is disabled, drawn in the faded red disabled
            // colour and labelled Expired instead of Apply Now.
            Button(
                onClick = { uriHandler.openUri(j.applyLink.ifBlank { j.link }) },
                enabled = !j.isExpired,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = SuccessGreen, disabledContainerColor = ErrorRed.copy(alpha = 0.3f)),
                content = if (j.isExpired) JobDetailScreenParts.expiredLabel else JobDetailScreenParts.applyNowLabel
            )
        }
    }
}
