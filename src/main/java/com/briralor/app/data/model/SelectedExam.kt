/*
 * Pairs an exam's numeric id with its display name.
 */
package com.briralor.app.data.model

data class SelectedExam(
    val id: Int,
    val name: String
)
