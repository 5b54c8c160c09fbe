/*
 * Turns failures into user-facing text from string resources. getUserMessage picks a message by
 * exception type and, for Retrofit HTTP errors, by status code. sanitizeApiError scans a backend
 * error string for keywords and lets only short plain text through. Both fall back to the generic
 * something_went_wrong message and keep no state, so calls need no particular order.
 */
package com.briralor.app.util

import android.content.Context
import com.briralor.app.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

object ErrorHandler {

    /**
     * maps a raw throwable to a friendly string resource.
     */
    fun getUserMessage(context: Context, throwable: Throwable?): String {
        // A null throwable matches no is-branch and falls to else, which gives the generic
        // message.
        return when (throwable) {
            is UnknownHostException, is ConnectException ->
                context.getString(R.string.error_no_internet)
            is SocketTimeoutException ->
                context.getString(R.string.error_timeout)
            is HttpException -> when (throwable.code()) {
                401 -> context.getString(R.string.session_expired)
                403 -> context.getString(R.string.error_access_denied)
                404 -> context.getString(R.string.error_not_found)
                // Only 500 and 502 to 504 get the server message; 501 or any other unlisted code
                // falls to the generic text.
                500 -> context.getString(R.string.error_server)
                502, 503, 504 -> context.getString(R.string.error_server)
                else -> context.getString(R.string.something_went_wrong)
            }
            else -> context.getString(R.string.something_went_wrong)
        }
    }

    /**
     * sanitizes raw backend server errors (e.g. SQL traces, null exception details)
     * into clean, localized strings.
     */
    fun sanitizeApiError(context: Context, apiError: String?): String {
        // After this check the compiler treats apiError as non-null for the rest of the function.
        if (apiError.isNullOrBlank()) {
            return context.getString(R.string.something_went_wrong)
        }
        
        val lower = apiError.lowercase()
        // Branches are tested top to bottom and the first substring hit wins, so "Server timeout"
        // shows the timeout message, not the server one.
        return when {
            lower.contains("network") || lower.contains("internet") || lower.contains("connection") -> 
                context.getString(R.string.error_no_internet)
            lower.contains("timeout") || lower.contains("timed out") -> 
                context.getString(R.string.error_timeout)
            lower.contains("server") || lower.contains("500") || lower.contains("502") || lower.contains("503") -> 
                context.getString(R.string.error_server)
            lower.contains("unauthorized") || lower.contains("authentication") || lower.contains("session") -> 
                context.getString(R.string.session_expired)
            // Text that looks like exception, SQL or parsing detail is hidden behind the generic
            // message.
            lower.contains("exception") || lower.contains("null") || lower.contains("error:") || 
            lower.contains("failed:") || lower.contains("sql") || lower.contains("json") || 
            lower.contains("parse") -> 
                context.getString(R.string.something_went_wrong)
            else -> {
                // If the backend returned a clean, short message, allow it to pass.
                // Capitalize first letter for aesthetic style
                if (apiError.length < 100 && !apiError.contains("::") && !apiError.contains("stacktrace")) {
                    // Only the first character changes, so "invalid otp" becomes "Invalid otp".
                    apiError.replaceFirstChar { it.uppercase() }
                } else {
                    context.getString(R.string.something_went_wrong)
                }
            }
        }
    }

    /** shorthand for a generic loading error */
    fun getLoadingError(context: Context): String =
        context.getString(R.string.error_loading_content)

    /** shorthand for retry messaging */
    fun getRetryMessage(context: Context): String =
        context.getString(R.string.error_please_retry)
}
