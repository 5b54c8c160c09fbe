/*
 * Holds a total count plus a nullable list of notes.
 */
package com.briralor.app.data.model

data class NotesTab(
    val total: Int = 0,
    val items: List<StudyNote>? = null
)
