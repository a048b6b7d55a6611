/*
 * Gives each subclass a receiver that can close it by tag. onCreate registers a receiver bound to
 * this activity for the finish action, and onDestroy unregisters it before calling super. The
 * receiver is kept in a field so that unregister can find it. Clearing the field makes a second
 * unregister do nothing. Every live activity whose tag equals the broadcast's tag finishes.
 */
package com.zenvitec.booster.internal.library.android

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity

/**
 * Add [finish] behaviour to AppCompatActivity
 *
 */
internal abstract class DestroyableAppCompatActivity : NotificationEntryActivity() {
    /**
     * Compared with the broadcast extra, so subclasses returning equal tags close together.
     */
    abstract fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag
    /**
     * Null before onCreate and after onDestroy.
     */
    private var finishReceiver: ActivityFinishBroadcastReceiver? = null

    /**
     * Only this app's broadcasts with this action reach the receiver: not exported from API 33, and
     * below it guarded by the manifest's signature permission. The receiver's tag check decides which
     * activities close.
     */
    private fun registerFinishReceiver() {
        finishReceiver = ActivityFinishBroadcastReceiver(this)
        IntentFilter().apply {
            addAction(ActivityFinishBroadcastReceiver.FINISH_ACTIVITY_ACTION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this@DestroyableAppCompatActivity.registerReceiver(finishReceiver, this, Context.RECEIVER_NOT_EXPORTED)
            } else {
                // The null scheduler makes onReceive run on the main thread, where finish is
                // called.
                this@DestroyableAppCompatActivity.registerReceiver(
                    finishReceiver,
                    this,
                    "${this@DestroyableAppCompatActivity.packageName}.permission.BUZZ_BOOSTER_FINISH_ACTIVITY",
                    null,
                )
            }
        }
    }

    private fun unregisterFinishReceiver() {
        finishReceiver?.let {
            this.unregisterReceiver(it)
            finishReceiver = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFinishReceiver()
    }

    override fun onDestroy() {
        // Unregistering before super stops the receiver from outliving the activity or finishing
        // it mid-destroy.
        unregisterFinishReceiver()
        super.onDestroy()
    }
}
