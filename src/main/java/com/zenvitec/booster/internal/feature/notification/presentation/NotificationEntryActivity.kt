package com.zenvitec.booster.internal.feature.notification.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import javax.inject.Inject

/**
 * A base Activity class for opening the client apps from BuzzBooster notifications.
 * When the Activity is started from a BuzzBooster notification, it restores the locally stored user into BuzzBooster.
 */
abstract class NotificationEntryActivity : AppCompatActivity() {

    @Inject
    lateinit var localUserDataSource: LocalUserDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before super.onCreate so localUserDataSource is already set if anything the
        // superclass runs reads it.
        BuzzBooster.buzzBoosterComponent.inject(this)
        super.onCreate(savedInstanceState)

        // Only the presence of this extra matters; its value is never read. Other launches leave
        // the current BuzzBooster user untouched.
        if (intent.extras?.get(IntentMapper.IS_NOTIFICATION_ENTRY) != null) {
            BuzzBooster.setUser(localUserDataSource.getUser())
        }
    }
}
