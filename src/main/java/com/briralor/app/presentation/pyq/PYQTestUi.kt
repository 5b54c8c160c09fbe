package com.briralor.app.presentation.pyq

/**
 * year and examName are never null here; load turns missing values into empty strings.
 */
data class PYQTestUi(
    val id: Int,
    val title: String,
    val year: String,
    val examName: String,
    val questionCount: Int,
    val timeLimit: Int,
)
