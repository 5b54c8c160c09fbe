package com.briralor.app.data.pdf

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// App-wide preferences DataStore for the in-app PDF stage.
private val Context.pdfSettingsStore by preferencesDataStore(name = "pdf_settings")
