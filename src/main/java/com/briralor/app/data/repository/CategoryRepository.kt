/*
 * Reads and sets the active exam through PreferencesManager and loads categories from TestApi.
 * getCategories turns every outcome into a Result. It holds the list on success, or an error
 * message with the HTTP status code when the server answered.
 */
package com.briralor.app.data.repository

import com.briralor.app.data.api.PreferencesManager
import com.briralor.app.data.api.endpoints.TestApi
import com.briralor.app.data.model.Category
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * The active exam id is the category the screens filter by; it lives in PreferencesManager, so
 * every collector sees each change.
 */
@Singleton
class CategoryRepository @Inject constructor(
    private val testApi: TestApi,
    private val preferencesManager: PreferencesManager
) {
    // Its getter would clash on the JVM with getActiveExamId(), which returns the same flow.
    @get:JvmName("activeExamIdFlow")
    val activeExamId: Flow<Int?> = preferencesManager.activeExamIdFlow()

    fun getActiveExamId(): Flow<Int?> = activeExamId

    suspend fun setActiveExamId(id: Int?) {
        preferencesManager.saveActiveExamId(id)
    }

    suspend fun getCategories(): Result<List<Category>> {
        return try {
            val response = testApi.getCategories()
            // A 2xx reply still fails unless its body says success, and a successful body without
            // categories yields an empty list.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.Success(response.body()?.categories ?: emptyList())
            } else {
                Result.Error("Failed to load categories", response.code())
            }
        } catch (e: Exception) {
            // Thrown failures, such as no network or an unreadable body, end here with no status
            // code passed.
            Result.Error(e.message ?: "Network error")
        }
    }
}
