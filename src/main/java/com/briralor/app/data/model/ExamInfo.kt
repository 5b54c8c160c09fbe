/*
 * Bare id-and-name pair, the same shape as ExamCategory.
 */
package com.briralor.app.data.model

data class ExamInfo(
    val id: Int,
    val name: String
)
