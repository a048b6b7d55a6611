/*
 * One serialized stack frame; header frames carry no function and lineno -1.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

data class SentryStackTraceFrame(
    @SerializedName("filename")
    val filename: String,
    @SerializedName("function")
    val function: String? = null,
    @SerializedName("lineno")
    val lineno: Int,
)
