/*
 * Wraps the study zone reply: success flag, optional error, and nullable categories, recent
 * materials, subjects and stats.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an empty JSON object reads as success false.
 */
data class StudyZoneResponse(
    val success: Boolean = false,
    val error: String? = null,
    val categories: List<StudyCategory>? = null,
    @SerializedName("recent_materials") val recentMaterials: List<StudyMaterial>? = null,
    val subjects: List<StudySubject>? = null,
    val stats: StudyStats? = null
)
