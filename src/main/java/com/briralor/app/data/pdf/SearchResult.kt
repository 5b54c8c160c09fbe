package com.briralor.app.data.pdf

/** One in-document search hit: the page it's on, a short surrounding snippet, and how many
 * occurrences of the query landed on that page. */
data class SearchResult(val page: Int, val text: String, val matchCount: Int)
