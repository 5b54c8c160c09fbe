package com.briralor.app.presentation.study

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.model.StudyMaterial
import com.briralor.app.navigation.Screen
import androidx.lifecycle.ViewModel
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/** The NavHost form of the study zone (the host's auth view model is not used): a material opens in the PDF viewer. */
@Composable
fun StudyScreen(navController: NavController, authViewModel: ViewModel) = StudyZoneScreen(
    onContentClick = { id -> navController.navigate(Screen.PdfViewer.createRoute(id)) },
    onBackClick = { navController.navigateUp() }
)

/**
 * Study materials of the active exam, filtered by the selected category. onContentClick gets the
 * material id.
 */
@Composable
fun StudyZoneScreen(
    modifier: Modifier = Modifier,
    onContentClick: (Int) -> Unit = NoOpContentClick,
    onCategorySelect: (Int) -> Unit = NoOpCategorySelect,
    onFilterChange: (String) -> Unit = NoOpFilterChange,
    onBackClick: () -> Unit = NoOpBackClick,
    onRetry: () -> Unit = NoOpRetry,
    viewModel: StudyZoneViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val materials = remember(uiState.value) { viewModel.getFilteredMaterials() }
    LazyColumn(modifier.fillMaxSize()) {
        when {
            uiState.value.isLoading && uiState.value.recentMaterials.isEmpty() -> StudyZoneShimmerContent()
            uiState.value.error != null -> item {
                Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(uiState.value.error ?: "", color = textMuted)
                    Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
                }
            }
            else -> {
                item { StudyZoneItemHeader(uiState)(this) }
                item { StudyZoneCategoryFilterItem(uiState, viewModel)(this) }
                item { StudyZoneSectionTitleItem(uiState)(this) }
                if (materials.isEmpty()) item {
                    Text(stringResource(R.string.no_study_materials), color = textMuted, modifier = Modifier.padding(16.dp))
                }
                items(
                    materials.size,
                    key = StudyZoneItemsKey(StudyZoneMaterialIdKey, materials),
                    contentType = StudyZoneItemsContentType(StudyZoneItemsNullType, materials)
                ) { StudyZoneMaterialItem(materials, onContentClick)(this, it) }
            }
        }
    }
}

@Composable
fun StudyZoneHeader(totalMaterials: Int) {
    Column(
        Modifier.fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(primaryBlue, Color(0xFF6366F1))))
            .padding(20.dp)
    ) {
        Text(stringResource(R.string.study_zone_title), style = MaterialTheme.typography.headlineSmall,
            color = Color.White, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Card(shape = RoundedCornerShape(50), colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.2f))) {
            StudyZoneHeaderContent(totalMaterials)(this)
        }
    }
    Spacer(Modifier.height(16.dp))
}

@Composable
fun MaterialCard(material: StudyMaterial, onClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.PictureAsPdf, null, tint = primaryBlue, modifier = Modifier.size(36.dp))
            Spacer(Modifier.width(12.dp))
            Column {
                Text(material.title, fontWeight = FontWeight.SemiBold)
                Text(listOfNotNull(material.subject, material.examName).joinToString(" • "),
                    style = MaterialTheme.typography.bodySmall, color = textMuted)
            }
        }
    }
}

@Composable
fun SectionTitle(title: String, icon: ImageVector) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = primaryBlue)
        Spacer(Modifier.width(8.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

/** Grey blocks in the shape of the content they stand for. */
@Composable
private fun ShimmerBlock(modifier: Modifier) =
    Box(modifier.clip(RoundedCornerShape(12.dp)).background(Color(0xFFE5E7EB)))

@Composable
fun ShimmerCarouselBanner() = ShimmerBlock(Modifier.fillMaxWidth().height(140.dp).padding(horizontal = 16.dp))

@Composable
fun ShimmerSectionHeader() = ShimmerBlock(Modifier.padding(16.dp).width(160.dp).height(20.dp))

@Composable
fun ShimmerSubjectCardNoAnimation() =
    ShimmerBlock(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).height(60.dp))
