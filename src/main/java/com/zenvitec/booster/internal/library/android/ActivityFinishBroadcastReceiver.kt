/*
 * Finishes its one activity when a finish broadcast names that activity's tag in a serializable
 * extra stored under FINISH_ACTIVITY_TARGET_KEY.
 */
package com.zenvitec.booster.internal.library.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ActivityFinishBroadcastReceiver(private val activity: DestroyableAppCompatActivity) : BroadcastReceiver() {
    companion object {
        const val FINISH_ACTIVITY_ACTION = "BUZZ_BOOSTER_FINISH_ACTIVITY"
        const val FINISH_ACTIVITY_TARGET_KEY = "BUZZ_BOOSTER_ACTIVITY"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        val activityTag = intent.getSerializableExtra(FINISH_ACTIVITY_TARGET_KEY)

        // A missing tag or a non-equal tag leaves the activity open; the check uses the tag's
        // equals.
        if (activityTag != null && activity.getBuzzBoosterActivityTag() == activityTag) {
            activity.finish()
        }
    }
}
