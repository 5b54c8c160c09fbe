/*
 * Wraps the practice start reply; data stays null unless it is given.
 */
package com.briralor.app.data.model

data class StartPracticeResponse(val success: Boolean, val data: StartPracticeData? = null)
