/*
 * Holds one immutable snapshot of the study zone screen; every field has a default, so a
 * no-argument instance means not loading, no data and no error.
 */
package com.briralor.app.presentation.study

import com.briralor.app.data.model.StudyCategory
import com.briralor.app.data.model.StudyMaterial
import com.briralor.app.data.model.StudySubject
import com.briralor.app.presentation.common.FilterItem

/**
 * A null selectedCategoryId means no category is selected.
 */
data class StudyZoneUiState(
    val isLoading: Boolean = false,
    val categories: List<StudyCategory> = emptyList(),
    val recentMaterials: List<StudyMaterial> = emptyList(),
    val subjects: List<StudySubject> = emptyList(),
    val totalMaterials: Int = 0,
    val error: String? = null,
    val selectedCategoryId: Int? = null,
    val filterItems: List<FilterItem> = emptyList()
)
