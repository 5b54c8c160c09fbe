package com.briralor.app.data.pdf

/** In-app render theme for the PDF viewer. */
enum class PdfTheme { LIGHT, DARK, SEPIA }
