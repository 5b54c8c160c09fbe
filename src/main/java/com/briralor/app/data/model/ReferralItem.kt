/*
 * One referred user in ReferralData's list; every field except id may be null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class ReferralItem(
    val id: Int,
    val name: String?,
    val status: String?,
    @SerializedName("joined_at") val joinedAt: String?
)
