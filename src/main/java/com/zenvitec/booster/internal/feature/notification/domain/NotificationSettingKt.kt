@file:JvmName("NotificationSettingKt")

package com.zenvitec.booster.internal.feature.notification.domain

fun String.toNotificationSetting(): NotificationSetting {
    // Matching is exact and case-sensitive, so "fcm" maps to Unknown.
    return when (this) {
        "FCM" -> NotificationSetting.FCM
        "Polling" -> NotificationSetting.Polling
        else -> NotificationSetting.Unknown
    }
}
