package com.briralor.app.data.pdf

/** Progress events emitted while a document is being parsed. */
sealed class ParsingProgress {
    object Started : ParsingProgress()
    data class Progress(val current: Int, val total: Int) : ParsingProgress()
    data class Completed(val totalPages: Int) : ParsingProgress()
    data class Error(val message: String) : ParsingProgress()
    /**
     * Cancelled is its own case rather than an Error, so a stopped parse carries no message.
     */
    object Cancelled : ParsingProgress()
}
