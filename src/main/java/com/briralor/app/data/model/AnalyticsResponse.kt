/*
 * Wraps an analytics reply in a success flag, an optional error message and an optional data
 * payload.
 */
package com.briralor.app.data.model

data class AnalyticsResponse(
        val success: Boolean = false,
        val error: String? = null,
        val data: AnalyticsData? = null
) {
        /**
         * Each getter reads through data, so it returns null when data is null or that section is
         * missing; the values are not stored a second time.
         */
        val stats: AnalyticsStats? get() = data?.stats
        val subjectPerformance: List<SubjectPerformance>? get() = data?.subjectPerformance
        val recentTests: List<AnalyticsRecentTest>? get() = data?.recentTests
        val prepScore: PrepScoreData? get() = data?.prepScore
        val topicMastery: List<TopicMastery>? get() = data?.topicMastery
        val weakTopics: List<WeakTopic>? get() = data?.weakTopics
        val aiInsights: AiInsights? get() = data?.aiInsights
}
