/*
 * Groups the sections of one analytics payload, with statistics, subject performance, recent
 * tests, prep score, topic mastery, weak topics and AI insights; every section is nullable and
 * defaults to null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AnalyticsData(
    val stats: AnalyticsStats? = null,
    @SerializedName("subject_performance") val subjectPerformance: List<SubjectPerformance>? = null,
    @SerializedName("recent_tests") val recentTests: List<AnalyticsRecentTest>? = null,
    @SerializedName("prep_score") val prepScore: PrepScoreData? = null,
    @SerializedName("topic_mastery") val topicMastery: List<TopicMastery>? = null,
    @SerializedName("weak_topics") val weakTopics: List<WeakTopic>? = null,
    @SerializedName("ai_insights") val aiInsights: AiInsights? = null
)
