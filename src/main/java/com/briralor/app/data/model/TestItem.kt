package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class TestItem(
    val id: Int, val title: String, val description: String?,
    @SerializedName("time_limit") val timeLimit: Int,
    @SerializedName("total_marks") val totalMarks: Float,
    @SerializedName("marks_per_question") val marksPerQuestion: Float,
    @SerializedName("negative_marks") val negativeMarks: Float,
    @SerializedName("total_questions") val totalQuestions: Int,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("category_name") val categoryName: String?,
    val attempts: Int = 0,
    // ✅ Free/Premium access flags
    @SerializedName("is_free") val isFree: Boolean = true,
    @SerializedName("can_access") val canAccess: Boolean = true,
    @SerializedName("requires_premium") val requiresPremium: Boolean = false,
) {
    // Gson builds through a no-argument constructor when there is one, so a key that a response
    // leaves out keeps the default above.
    constructor() : this(0, "", null, 0, 0f, 0f, 0f, 0, null, null)
}
