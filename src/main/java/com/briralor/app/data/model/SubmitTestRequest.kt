/*
 * Names a user test by id, which Gson writes as user_test_id.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SubmitTestRequest(
    @SerializedName("user_test_id") val userTestId: Int
)
