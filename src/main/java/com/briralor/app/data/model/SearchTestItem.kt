/*
 * One test hit from a search; time limit and total marks may be null.
 */
package com.briralor.app.data.model

data class SearchTestItem(
    val id: Int,
    val title: String,
    val description: String?,
    val timeLimit: Int?,
    val totalMarks: Float?
)
