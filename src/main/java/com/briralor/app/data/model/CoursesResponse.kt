/*
 * Reply envelope with a success flag, optional error text and a course list.
 */
package com.briralor.app.data.model

data class CoursesResponse(
    val success: Boolean = false,
    val error: String? = null,
    val courses: List<Course>? = null
)
