package com.zenvitec.booster.internal.feature.notification.infrastructure

import android.content.Context
import javax.inject.Inject

/**
 * Notifications use the host app's icon, or the platform's default app icon when the app
 * declares none.
 */
class NotificationSmallIconFactory @Inject constructor(
    private val context: Context,
) {
    fun create(): Int {
        val appIcon = context.applicationInfo.icon
        return if (appIcon != 0) appIcon else android.R.drawable.sym_def_app_icon
    }
}
