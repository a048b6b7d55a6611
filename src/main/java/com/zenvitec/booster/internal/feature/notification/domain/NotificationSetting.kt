/*
 * Lists the notification delivery modes and parses their names from strings.
 */
package com.zenvitec.booster.internal.feature.notification.domain

enum class NotificationSetting {
    FCM,
    Polling,
    Unknown
}

/**
 * Matching is exact and case-sensitive: "FCM" gives FCM, but "fcm", an empty string or any other
 * text gives Unknown.
 */
fun String.toNotificationSetting(): NotificationSetting {
    return when (this) {
        "FCM" -> NotificationSetting.FCM
        "Polling" -> NotificationSetting.Polling
        else -> NotificationSetting.Unknown
    }
}
