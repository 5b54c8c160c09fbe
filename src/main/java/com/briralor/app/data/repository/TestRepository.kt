/*
 * Turns each TestApi call into the project's Result type so callers get a Success or an Error with
 * a message instead of raw HTTP responses or exceptions. getTests is a Flow that emits Loading and
 * then one outcome; every other method is a suspend call that returns a single Result. A response
 * counts as Success only when it is HTTP-successful and its body has success set to true. start's
 * response carries a userTestId, and the question, answer, submit, result, solution, leaderboard
 * and prediction calls all take that id.
 */
package com.briralor.app.data.repository

import android.util.Log
import com.briralor.app.data.api.endpoints.TestApi
import com.briralor.app.data.model.AIPredictionResponse
import com.briralor.app.data.model.LeaderboardResponse
import com.briralor.app.data.model.QuestionsResponse
import com.briralor.app.data.model.SaveAnswerRequest
import com.briralor.app.data.model.SolutionsResponse
import com.briralor.app.data.model.StartTestRequest
import com.briralor.app.data.model.StartTestResponse
import com.briralor.app.data.model.SubmitTestRequest
import com.briralor.app.data.model.SubmitTestResponse
import com.briralor.app.data.model.TestDetailResponse
import com.briralor.app.data.model.TestResultResponse
import com.briralor.app.data.model.TestsListResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state of its own, only the injected TestApi, so one shared instance needs no
 * coordination between callers.
 */
@Singleton
class TestRepository @Inject constructor(
    private val testApi: TestApi
) {

    /**
     * The flow is cold: no request is made until it is collected, and each new collection sends
     * the request again. Each collection emits exactly two values, Loading and then one Success or
     * Error.
     */
    fun getTests(
        page: Int,
        limit: Int,
        examId: Int?,
        categoryId: Int?
    ): Flow<Result<TestsListResponse>> = flow {
        emit(Result.Loading)
        try {
            val response = testApi.getTests(page, limit, examId, categoryId)
            // The comparison with true treats a null body, a null flag and a false flag alike, so
            // an HTTP 200 whose body says success=false goes to the else branch.
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    emit(Result.Success(it))
                } ?: emit(Result.Error("Failed to load tests - empty response"))
            } else {
                // For a non-2xx status Retrofit returns a null body(), so that case always ends
                // with the fixed text here; errorBody() is not read.
                emit(Result.Error(response.body()?.error ?: "Failed to load tests"))
            }
        } catch (e: Exception) {
            // Any exception from the call or from parsing becomes an Error, and "Network error" is
            // used when the exception has no message.
            emit(Result.Error(e.message ?: "Network error"))
        }
    }

    /**
     * Unlike getTests this emits no Loading state, so the caller shows progress itself while it
     * suspends.
     */
    suspend fun getTestDetail(testId: Int): Result<TestDetailResponse> {
        return try {
            Log.d("TestRepo", "Calling getTestDetail API for testId: $testId")
            val response = testApi.getTestDetail(testId)
            Log.d("TestRepo", "Response code: ${response.code()}, isSuccessful: ${response.isSuccessful}")
            Log.d("TestRepo", "Response body success: ${response.body()?.success}, test: ${response.body()?.test?.title}")
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error("Failed to load test details - empty response")
            } else {
                // The error body text is read only for the log. The returned Error carries the
                // body's error field or fixed text, so raw server error bodies never reach the
                // caller.
                val errorMsg = response.body()?.error ?: response.errorBody()?.string()
                Log.e("TestRepo", "Error: $errorMsg")
                Result.Error(response.body()?.error ?: "Failed to load test details")
            }
        } catch (e: Exception) {
            Log.e("TestRepo", "Exception: ${e.message}", e)
            Result.Error(e.message ?: "Network error")
        }
    }

    /**
     * The language defaults to "en" and is sent with testId in the request body. On success the
     * returned response holds the userTestId that the later calls need.
     */
    suspend fun startTest(testId: Int, language: String = "en"): Result<StartTestResponse> {
        return try {
            Log.d("TestRepo", "Starting test for testId: $testId with language: $language")
            val response = testApi.startTest(StartTestRequest(testId, language))
            Log.d("TestRepo", "StartTest response code: ${response.code()}, success: ${response.body()?.success}")
            Log.d("TestRepo", "StartTest userTestId: ${response.body()?.userTestId}, error: ${response.body()?.error}")
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error("Failed to start test - empty response")
            } else {
                val errorMsg = response.body()?.error ?: response.errorBody()?.string()
                Log.e("TestRepo", "StartTest failed: $errorMsg")
                Result.Error(response.body()?.error ?: "Failed to start test")
            }
        } catch (e: Exception) {
            Log.e("TestRepo", "StartTest exception: ${e.message}", e)
            Result.Error(e.message ?: "Network error")
        }
    }

    suspend fun getQuestions(userTestId: Int): Result<QuestionsResponse> {
        return try {
            Log.d("TestRepo", "Getting questions for userTestId: $userTestId")
            val response = testApi.getQuestions(userTestId)
            Log.d("TestRepo", "GetQuestions response code: ${response.code()}, success: ${response.body()?.success}")
            // The size falls back to 0 when the body or its question list is null; this only
            // affects the log line.
            Log.d("TestRepo", "GetQuestions count: ${response.body()?.questions?.size ?: 0}")
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error("Failed to load questions - empty response")
            } else {
                val errorMsg = response.body()?.error ?: response.errorBody()?.string()
                Log.e("TestRepo", "GetQuestions failed: $errorMsg")
                Result.Error(response.body()?.error ?: "Failed to load questions")
            }
        } catch (e: Exception) {
            Log.e("TestRepo", "GetQuestions exception: ${e.message}", e)
            Result.Error(e.message ?: "Network error")
        }
    }

    /**
     * The three nullable fields go into the request unchanged, and the server decides what a null
     * means. The body is not returned: success gives Success(true), and failure always gives
     * Error, never Success(false).
     */
    suspend fun saveAnswer(
        userTestId: Int,
        questionId: Int,
        selectedOption: String?,
        flagged: Boolean?,
        clear: Boolean?
    ): Result<Boolean> {
        return try {
            val response = testApi.saveAnswer(
                SaveAnswerRequest(userTestId, questionId, selectedOption, flagged, clear)
            )
            if (response.isSuccessful && response.body()?.success == true) {
                Result.Success(true)
            } else {
                Result.Error(response.body()?.error ?: "Failed to save answer")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Network error")
        }
    }

    /**
     * Needs the userTestId from startTest, and the body of the response is handed back to the
     * caller as it is on success.
     */
    suspend fun submitTest(userTestId: Int): Result<SubmitTestResponse> {
        return try {
            val response = testApi.submitTest(
                SubmitTestRequest(userTestId)
            )
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error("Failed to submit test - empty response")
            } else {
                Result.Error(response.body()?.error ?: "Failed to submit test")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Network error")
        }
    }

    /**
     * Follows the same success rule as the other lookups by userTestId, with its own fallback
     * messages.
     */
    suspend fun getTestResult(userTestId: Int): Result<TestResultResponse> {
        return try {
            val response = testApi.getTestResult(userTestId)
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error("Failed to load result - empty response")
            } else {
                Result.Error(response.body()?.error ?: "Failed to load result")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Network error")
        }
    }

    /**
     * Returns the parsed solutions body unchanged when both the HTTP status and the success flag
     * pass.
     */
    suspend fun getSolutions(userTestId: Int): Result<SolutionsResponse> {
        return try {
            val response = testApi.getSolutions(userTestId)
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error("Failed to load solutions - empty response")
            } else {
                Result.Error(response.body()?.error ?: "Failed to load solutions")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Network error")
        }
    }

    suspend fun getLeaderboard(userTestId: Int): Result<LeaderboardResponse> {
        return try {
            val response = testApi.getLeaderboard(userTestId)
            if (response.isSuccessful && response.body()?.success == true) {
                // The non-null assertion depends on the condition above having already seen a
                // non-null body. Unlike the earlier methods there is no separate empty-response
                // message.
                Result.Success(response.body()!!)
            } else {
                Result.Error(response.body()?.error ?: "Failed to load leaderboard")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Network error")
        }
    }

    suspend fun getAIPrediction(userTestId: Int): Result<AIPredictionResponse> {
        return try {
            val response = testApi.getAIPrediction(userTestId)
            if (response.isSuccessful && response.body()?.success == true) {
                // Uses the same assertion as getLeaderboard, depending on the success check just
                // above it.
                Result.Success(response.body()!!)
            } else {
                // This fallback tells the user the prediction is unavailable rather than that
                // loading failed, and a false success flag from the server is reported the same
                // way.
                Result.Error(response.body()?.error ?: "AI prediction not available")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Network error")
        }
    }
}
