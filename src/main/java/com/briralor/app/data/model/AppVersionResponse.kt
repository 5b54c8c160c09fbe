package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of app/check-version: the latest version and the address of its file.
 */
data class AppVersionResponse(
    val success: Boolean = false,
    val error: String? = null,
    @SerializedName("latest_version") val latestVersion: String? = null,
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("download_url") val downloadUrl: String? = null,
    @SerializedName("release_notes") val releaseNotes: String? = null
)
