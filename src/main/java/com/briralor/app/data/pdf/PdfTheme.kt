package com.briralor.app.data.pdf

/** In-app render theme for the PDF stage. */
enum class PdfTheme { LIGHT, DARK, SEPIA }
