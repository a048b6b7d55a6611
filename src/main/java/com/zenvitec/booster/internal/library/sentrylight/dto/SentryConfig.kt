package com.zenvitec.booster.internal.library.sentrylight.dto

/**
 * The parts of a DSN (https://{sentryKey}@{host}/{projectId}) that the client needs.
 */
data class SentryConfig(
    val sentryKey: String,
    val host: String,
    val projectId: String,
)
