/*
 * Holds the list of practice exams alongside the list of exam categories.
 */
package com.briralor.app.data.model

data class PracticeExamsData(
    val exams: List<PracticeExam>,
    val categories: List<ExamCategory>
)
