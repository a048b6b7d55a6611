/*
 * Posts each Message as a system notification on one high-importance channel, and makes tapping it
 * open either a given Intent on top of the app's launch activity or just the launch activity. The
 * constructor asks for notification permission and creates the channel, so both are done before
 * any render call. render passes message.id as the notification id and also as the request code of
 * the tap intent. A later message with the same id therefore replaces the shown notification and
 * updates that PendingIntent's extras in place.
 */
package com.zenvitec.booster.internal.feature.notification.presentation

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory
import com.zenvitec.permission.BuzzPermission
import javax.inject.Inject

class NotificationRenderer @Inject constructor(
    private val context: Context,
    private val smallIconFactory: NotificationSmallIconFactory,
    private val buzzPermission: BuzzPermission,
) : MessageRenderer {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        try {
            // Any failure of the permission request is swallowed so that channel creation below
            // still runs.
            buzzPermission.requestNotificationPermissionIfNeeded(context)
        } catch (e: Exception) {
            // ignore
        }
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as the user-visible channel name.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createLaunchPendingIntent(): PendingIntent {
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Request code 0 is shared by every fallback notification, so they all reuse one
        // PendingIntent for the launch activity.
        return PendingIntent.getActivity(context, 0, intent, pendingIntentFlags)
    }

    /**
     * Example: a message with id 7 and a non-null intent is posted as notification 7, with a back
     * stack built under request code 7. A null intent falls back to the shared launch intent.
     */
    override fun render(message: Message, intent: Intent?) {
        notificationManager.notify(
            message.id,
            buildNotification(
                message = message,
                pendingIntent = intent?.let { createPendingIntent(it, message.id) } ?: createLaunchPendingIntent(),
            ),
        )
    }

    /**
     * Auto-cancel removes the notification once it is tapped, and setShowWhen shows the time it
     * was posted.
     */
    private fun buildNotification(message: Message, pendingIntent: PendingIntent): Notification =
        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(message.title)
            .setContentText(message.description)
            .setSmallIcon(smallIconFactory.create())
            .setContentIntent(pendingIntent)
            .setShowWhen(true)
            .setAutoCancel(true)
            .build()

    private fun createPendingIntent(intent: Intent, requestCode: Int): PendingIntent {
        // The launch activity goes under the target, so pressing back from the target returns into
        // the app. The notification id is the request code, so each notification keeps its own
        // target and extras.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(context.packageManager.getLaunchIntentForPackage(context.packageName))
        stackBuilder.addNextIntentWithParentStack(intent)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "BuzzBooster"
    }
}
