/*
 * Client OS and app identification sent as the user object of a QuizRequest.
 */
package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

data class QuizUserInfo(
    @SerializedName("os_name")
    val osName: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("app_version")
    val appVersion: String
)
