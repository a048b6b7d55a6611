package com.zenvitec.booster.internal.library.sentrylight.dto

/**
 * value is the level string Sentry expects.
 */
internal enum class SentryEventLevel(val value: String) {
    FATAL("fatal"),
}
