package com.zenvitec.booster.internal.feature.notification.domain

/**
 * Unknown stands for any string that toNotificationSetting does not match.
 */
enum class NotificationSetting {
    FCM,
    Polling,
    Unknown
}
