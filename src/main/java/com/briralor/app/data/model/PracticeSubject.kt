/*
 * Names a practice subject with its test count, read from the test_count key.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PracticeSubject(
    val name: String,
    @SerializedName("test_count") val testCount: Int = 0
)
