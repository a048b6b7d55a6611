/*
 * Flattens a throwable and its chain of causes into one ordered list of frames for Gson to
 * serialize under the key frames. Each throwable in the chain adds a header frame that carries its
 * class name and any quoted message with lineno -1, followed by one frame per stack element. The
 * outer throwable comes first and its deepest cause comes last.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

data class SentryStackTrace(
    @SerializedName("frames")
    val frames: List<SentryStackTraceFrame>,
) {
    companion object {
        /**
         * A null throwable yields an empty frame list.
         */
        fun of(throwable: Throwable?): SentryStackTrace {
            val frames = mutableListOf<SentryStackTraceFrame>()
            var currentThrowable = throwable
            while (currentThrowable != null) {
                val stackTrace = currentThrowable.stackTrace
                // The header is written only at index 0, so a throwable with an empty stack trace
                // adds no frames, not even its header line.
                stackTrace.indices.map { i ->
                    if (i == 0) {
                        val message = "Caused by: ${currentThrowable.javaClass.name}" +
                            (currentThrowable.message?.let { " (\"$it\")" } ?: "")
                        frames.add(
                            SentryStackTraceFrame(
                                filename = message,
                                lineno = -1,
                            ),
                        )
                    }
                    frames.add(
                        SentryStackTraceFrame(
                            filename = stackTrace[i].className,
                            function = stackTrace[i].methodName,
                            lineno = stackTrace[i].lineNumber,
                        ),
                    )
                }
                currentThrowable = currentThrowable.cause
            }
            return SentryStackTrace(frames = frames)
        }
    }
}
