/*
 * Plain page-and-label pair used by the viewer's bookmark list.
 */
package com.briralor.app.data.pdf

data class PdfBookmark(val page: Int, val label: String)
