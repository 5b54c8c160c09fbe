/*
 * Keeps one optional integer, the active exam id, in the app's Preferences DataStore. It writes
 * the value with a suspend call. It reads the value either as a Flow that stays live or as a
 * single value taken once.
 */
package com.briralor.app.data.api

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class PreferencesManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        val ACTIVE_EXAM_ID_KEY = intPreferencesKey("active_exam_id")
    }

    /**
     * Passing null deletes the key instead of storing a placeholder, so both readers return null
     * afterwards.
     */
    suspend fun saveActiveExamId(id: Int?) {
        context.dataStore.edit { prefs ->
            if (id != null) {
                prefs[ACTIVE_EXAM_ID_KEY] = id
            } else {
                prefs.remove(ACTIVE_EXAM_ID_KEY)
            }
        }
    }

    /**
     * Emits null while the key is absent, and emits again when the stored preferences change, for
     * example after saveActiveExamId.
     */
    fun activeExamIdFlow(): Flow<Int?> = context.dataStore.data.map { prefs ->
        prefs[ACTIVE_EXAM_ID_KEY]
    }
    
    // Suspend function to get just once
    suspend fun getActiveExamId(): Int? {
        // first() takes the value stored right now and then stops collecting.
        return context.dataStore.data.map { prefs ->
            prefs[ACTIVE_EXAM_ID_KEY]
        }.first()
    }
}
