/*
 * Pairs a total count with an optional paper list; nothing here ties total to the list's size.
 */
package com.briralor.app.data.model

data class PyqsTab(
    val total: Int = 0,
    val papers: List<PyqPaper>? = null
)
