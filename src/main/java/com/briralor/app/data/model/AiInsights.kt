/*
 * Gson model of weak areas and strong subjects; each list is null, not empty, when the reply omits
 * it.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AiInsights(
    @SerializedName("weak_areas") val weakAreas: List<AiWeakArea>? = null,
    @SerializedName("strong_subjects") val strongSubjects: List<AiStrongSubject>? = null
)
