/*
 * Three-state outcome the repository flows emit: loading, data, or error message.
 */
package com.briralor.app.data.repository

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val message: String, val code: Int = 0) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
