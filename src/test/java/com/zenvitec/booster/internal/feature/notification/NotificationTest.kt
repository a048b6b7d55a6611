/*
 * Covers push notifications. FCM tokens are delivered to whichever user is logged in. SDK payloads
 * are recognised and posted as system notifications whose tap opens the host launcher and then the
 * target. A tray tap that lands in the host's own launcher is handled there. IntentMapper chooses
 * the target, and incomplete payloads are dealt with. Before each test a host launcher is
 * registered in the shadow package manager, because the tap intents start with the app's launch
 * activity. Posted notifications are read by id from the shadow NotificationManager, and tap
 * targets from the saved intents of their PendingIntent.
 */
package com.zenvitec.booster.internal.feature.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.notification.domain.FCMService
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BoosterServer.Companion.APP_KEY
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule
    val booster = BoosterRule()

    /** The host app's launcher and deeplink screen, built on the SDK's NotificationEntryActivity. */
    class HostEntryActivity : NotificationEntryActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it is already in effect when the SDK
            // activity builds its views.
            setTheme(R.style.Theme_Booster)
            super.onCreate(savedInstanceState)
        }
    }

    private val notifications get() = shadowOf(booster.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()
    /**
     * The saved intents come in launch order, which lets tests destructure them as the app screen
     * followed by the target.
     */
    private fun tapIntents(id: Int) = shadowOf(notifications.getNotification(id).contentIntent).savedIntents.toList()

    @Before
    fun registerTheHostAsLauncher() {
        val launcher = ComponentName(booster.app, HostEntryActivity::class.java)
        // A MAIN/LAUNCHER filter makes the host activity resolve as the package's launch activity.
        shadowOf(booster.app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(booster.app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun theTokenReachesTheServerAndAPushPostsANotificationThatOpensItsTarget() {
        BuzzBooster.setFCMToken("token-1")
        // A token set while u1 is logged in is stored for u1.
        assertTrue(booster.await { booster.server.user(APP_KEY, "u1").fcmToken == "token-1" })
        // Switching user resends the same token, now for u2.
        BuzzBooster.setUser(BuzzBoosterUser("u2"))
        assertTrue(booster.await { booster.server.user(APP_KEY, "u2").fcmToken == "token-1" })
        // a token set while nobody is logged in goes to the next user
        BuzzBooster.setUser(null)
        BuzzBooster.setFCMToken("token-2")
        // Gives any send attempt time to run while nobody is logged in.
        booster.settle(200)
        BuzzBooster.setUser(BuzzBoosterUser("u3"))
        assertTrue(booster.await { booster.server.user(APP_KEY, "u3").fcmToken == "token-2" })

        val push = mapOf("BuzzBooster" to "1", "id" to "7", "title" to "Check in", "body" to "Today only", "campaignId" to "attendance")
        assertTrue(BuzzBooster.isBuzzBoosterNotification(push))
        // The "BuzzBooster" key marks a payload as the SDK's; without it the payload is not
        // recognised.
        assertFalse(BuzzBooster.isBuzzBoosterNotification(push - "BuzzBooster"))
        BuzzBooster.handleNotification(push)

        // The notification is posted under the numeric value of the payload's "id".
        val posted = notifications.getNotification(7)
        assertEquals("Check in", posted.text(Notification.EXTRA_TITLE))
        assertEquals("Today only", posted.text(Notification.EXTRA_TEXT))
        // The host launcher comes first and the target screen second.
        val (app, target) = tapIntents(7)
        assertEquals(HostEntryActivity::class.java.name, app.component!!.className)
        assertEquals(CampaignActivity::class.java.name, target.component!!.className)
        assertEquals("attendance", target.getStringExtra("BuzzBoosterCampaignId"))
        assertTrue(target.getBooleanExtra(IntentMapper.IS_NOTIFICATION_ENTRY, false))
        // a second push to the same screen keeps the first one's campaign
        BuzzBooster.handleNotification(push + mapOf("id" to "8", "campaignId" to "stamp"))
        // Different ids give separate notifications, and each keeps the campaign of its own
        // payload.
        assertEquals(listOf("attendance", "stamp"), listOf(7, 8).map { tapIntents(it)[1].getStringExtra("BuzzBoosterCampaignId") })
    }

    @Test
    fun aFailedTokenSendDoesNotStopTheLaterOnes() {
        val tried = CopyOnWriteArrayList<String>()
        val fcm = object : FCMService {
            // add on a list always returns true, so the check falls through to the token test, and
            // only "lost" fails.
            override fun sendToken(token: String, userId: String) =
                if (tried.add(token) && token == "lost") Completable.error(IOException("offline")) else Completable.complete()
        }
        // The handler is built by hand with a renderer that does nothing, so only token sending is
        // observed.
        val handler = FCMNotificationHandler(object : MessageRenderer { override fun render(message: Message, intent: Intent?) {} }, SendFCMToken(fcm), IntentMapper(booster.app))
        handler.setToken("lost")
        assertTrue(booster.await { "lost" in tried })
        // A later token still reaches the service after the earlier one failed.
        handler.setToken("token-2")
        assertTrue(booster.await { "token-2" in tried })
    }

    @Test
    fun aTrayTapIsHandledInTheHostAndTheScreenItOpensRestoresTheStoredUser() {
        BuzzBooster.setUser(null) // the process was restarted: nobody is logged in
        val tray = Intent(booster.app, HostEntryActivity::class.java)
            .putExtra("BuzzBooster", "1").putExtra("id", "8").putExtra("deeplink", "boosterexample://shop")
        val launcher = Robolectric.buildActivity(HostEntryActivity::class.java, tray).setup().get()
        // Starting the host launcher alone does not bring a user back.
        assertNull(BuzzBooster.user)
        assertTrue(BuzzBooster.hasUnhandledNotificationClick(launcher))

        BuzzBooster.handleNotification(launcher)
        // Once handled, the same launcher no longer reports an unhandled click.
        assertFalse(BuzzBooster.hasUnhandledNotificationClick(launcher))
        val opened = shadowOf(launcher).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // A deeplink payload opens an ACTION_VIEW intent carrying that link.
        assertEquals("boosterexample://shop", opened.dataString)

        // Starting the opened intent restores the stored user u1 and sends a profile event,
        // bringing their count to two.
        Robolectric.buildActivity(HostEntryActivity::class.java, opened).setup()
        assertEquals("u1", BuzzBooster.user?.userId)
        assertTrue(booster.await { booster.server.eventNames().count { it == "bb_set_user_profile" } == 2 })
    }

    @Test
    fun theTargetIsTheDeeplinkElseTheCampaignElseTheDestination() {
        val mapper = IntentMapper(booster.app)
        // Keys missing from the pairs read as null.
        fun target(vararg data: Pair<String, String>) = mapper.getIntent { mapOf(*data)[it] }
        // A non-empty deeplink wins over both the campaign and the destination.
        assertEquals("app://x", target("deeplink" to "app://x", "campaignId" to "stamp", "destination" to "gifticon")!!.dataString)
        // An empty deeplink falls through to the campaign.
        assertEquals("stamp", target("deeplink" to "", "campaignId" to "stamp", "destination" to "gifticon")!!.getStringExtra("BuzzBoosterCampaignId"))
        mapOf(
            "home" to HomeActivity::class.java, "campaignList" to HomeActivity::class.java,
            "gifticon" to GifticonListActivity::class.java, "externalPointExchange" to ExternalPointExchangeActivity::class.java,
            "referral" to ReferralActivity::class.java, "pointRedemptionHistory" to PointRedemptionHistoryActivity::class.java,
        ).forEach { (destination, screen) ->
            val intent = target("campaignId" to "", "destination" to destination)!!
            assertEquals(screen.name, intent.component!!.className)
            assertTrue(intent.getBooleanExtra(IntentMapper.IS_NOTIFICATION_ENTRY, false))
        }
        // A destination with no screen, an unknown destination, or no data at all gives no intent.
        assertNull(target("destination" to "inAppMessage"))
        assertNull(target("destination" to "shop"))
        assertNull(target())
    }

    @Test
    fun anIncompletePushPostsNothingAndOneWithoutTargetOpensTheAppUnderItsId() {
        // Without a body, nothing is posted.
        BuzzBooster.handleNotification(mapOf("BuzzBooster" to "1", "id" to "3", "title" to "No body"))
        assertTrue(notifications.allNotifications.isEmpty())

        BuzzBooster.handleNotification(mapOf("BuzzBooster" to "1", "id" to "3", "title" to "Hi", "body" to "B", "destination" to "inAppMessage"))
        // With no target, the tap only opens the host launcher.
        assertEquals(listOf(HostEntryActivity::class.java.name), tapIntents(3).map { it.component!!.className })
        // Reusing id 3 replaces the posted notification, so only the latest title remains.
        BuzzBooster.handleNotification(mapOf("BuzzBooster" to "1", "id" to "3", "title" to "Again", "body" to "B"))
        assertEquals(listOf("Again"), notifications.allNotifications.map { it.text(Notification.EXTRA_TITLE) })
    }
}
