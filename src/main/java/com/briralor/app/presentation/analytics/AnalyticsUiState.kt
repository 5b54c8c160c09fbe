/*
 * Holds one immutable snapshot of the analytics screen, with optional sections null and list
 * sections empty by default, so an unloaded state needs no arguments.
 */
package com.briralor.app.presentation.analytics

import com.briralor.app.data.model.AiInsights
import com.briralor.app.data.model.AnalyticsRecentTest
import com.briralor.app.data.model.AnalyticsStats
import com.briralor.app.data.model.PrepScoreData
import com.briralor.app.data.model.SubjectPerformance
import com.briralor.app.data.model.TopicMastery
import com.briralor.app.data.model.WeakTopic

/**
 * AnalyticsViewModel builds a fresh instance on success and uses copy on failure, so data loaded
 * earlier stays visible beside the error.
 */
data class AnalyticsUiState(
    val isLoading: Boolean = false,
    val stats: AnalyticsStats? = null,
    val subjectPerformance: List<SubjectPerformance> = emptyList(),
    val recentTests: List<AnalyticsRecentTest> = emptyList(),
    val prepScore: PrepScoreData? = null,
    val topicMastery: List<TopicMastery> = emptyList(),
    val weakTopics: List<WeakTopic> = emptyList(),
    val aiInsights: AiInsights? = null,
    val error: String? = null,
)
