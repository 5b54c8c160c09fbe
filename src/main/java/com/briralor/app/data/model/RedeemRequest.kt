/*
 * Request body naming the option to redeem under the key option_id.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class RedeemRequest(
    @SerializedName("option_id") val optionId: Int
)
