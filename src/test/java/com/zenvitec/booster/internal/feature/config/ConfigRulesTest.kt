/*
 * Checks two things about the SDK config. The first test parses a JSON document with the Gson the
 * network layer provides, maps it through the response DTO's toModel, and compares the result with
 * a whole expected domain Config. The second test calls the public fetch through BoosterRule's
 * stub server and counts the recorded config GETs to see whether a fetch went to the network. It
 * then reaches each fallback in turn by re-initialising the SDK, shutting the server down, and
 * removing the stored preference.
 */
package com.zenvitec.booster.internal.feature.config

import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper.toModel
import com.zenvitec.booster.internal.feature.notification.domain.NotificationSetting
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BoosterServer
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig as Config

/** How the config arrives: its wire form, the ten-minute cache, and the fallbacks when the server is away. */
@RunWith(RobolectricTestRunner::class)
class ConfigRulesTest {
    /**
     * The rule is created with a null userId, so these tests run without a logged-in user.
     */
    @get:Rule
    val booster = BoosterRule(userId = null)

    /**
     * Subscribes on the io scheduler and blocks the test thread until the Single emits, so each
     * call returns a finished config or rethrows its error.
     */
    private fun fetch() = BuzzBooster.getInstance().fetchBuzzBoosterConfig().subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Counts recorded request lines that equal the config path exactly, so a fetch answered from
     * the cache leaves the count unchanged.
     */
    private fun configGets(app: String) = booster.server.paths().count { it == "GET /sdk/$app/config" }

    @Test
    fun theWireConfigMapsPluginsAndPages() {
        // The third entry spells its type "Campaign" with a capital letter and is expected to map
        // to Unknown, so the destination type match is case-sensitive.
        val wire = """{"notification_polling_interval": 15000, "sdk_enable": true,
            "color": {"main": "#111111", "sub1": "#222222", "sub2": "#333333"}, "auto_swipe_interval": 4000,
            "plugins": {"pointsystem": true, "gifticon": false, "coupon": true,
              "naverpay": {"is_enabled": true, "entry_view_message": "Swap", "exchange_text": "Go", "landing_url": "https://x.example/np"}},
            "push_service_setting": "Polling",
            "entries": [{"id": "daily", "destination_type": "campaign", "destination": "attendance"},
              {"id": "shop", "destination_type": "deeplink", "destination": "app://shop"},
              {"id": "odd", "destination_type": "Campaign", "destination": "stamp"}]}"""
        // Parsing with the provided Gson keeps field naming and adapters the same as in production
        // responses.
        val gson = NetworkModule.providesGson()
        val config = gson.fromJson(wire, BuzzBoosterConfigResponseDto::class.java).toModel()
        // Equality covers every field, so the entries must keep their wire order and both
        // intervals must arrive as Longs. The nested plugin object becomes the second Plugins
        // argument.
        assertEquals(
            Config(
                15000L, true, Config.BrandThemeColor("#111111", "#222222", "#333333"), 4000L,
                Plugins(true, ExternalPointPlugin.Enabled("Swap", "Go", "https://x.example/np"), false, true),
                NotificationSetting.Polling,
                listOf(
                    Page("daily", Page.Destination.Campaign("attendance")),
                    Page("shop", Page.Destination.DeepLink("app://shop")),
                    Page("odd", Page.Destination.Unknown),
                ),
            ),
            config,
        )
        // Only the is_enabled flag is flipped, yet the plugin becomes Disabled, which drops its
        // message, text and URL.
        val off = gson.fromJson(wire.replace("\"is_enabled\": true", "\"is_enabled\": false"), BuzzBoosterConfigResponseDto::class.java)
        assertEquals(ExternalPointPlugin.Disabled, off.toModel().plugins.externalPoint)
    }

    @Test
    fun theConfigIsCachedThenFallsBackToTheLastSavedOneThenToTheDefault() {
        // The first fetch fills the cache, so the count taken afterwards is the baseline.
        fetch()
        val gets = configGets(BoosterServer.APP_KEY)
        fetch()
        // An unchanged count means the second fetch sent no request.
        assertEquals(gets, configGets(BoosterServer.APP_KEY))

        // This only passes if the new app key's own config is returned, so a re-init does not keep
        // serving the previous app's cached value.
        BuzzBooster.init(booster.app, BuzzBoosterConfig(BoosterServer.OFF_APP_KEY))
        assertFalse(fetch().sdkEnable)

        // a new start without the server reads the config saved last
        booster.server.shutdown()
        // With the server down, this fetch must still succeed. The expected values match the
        // config fetched for the same key just before.
        BuzzBooster.init(booster.app, BuzzBoosterConfig(BoosterServer.OFF_APP_KEY))
        val saved = fetch()
        assertEquals(listOf(false, "#333333", NotificationSetting.Polling), listOf(saved.sdkEnable, saved.brandThemeColor.primary, saved.notificationSetting))

        // with nothing saved, the default applies
        booster.app.getSharedPreferences("BuzzBoosterPrefs", 0).edit().remove("BuzzBoosterConfig").commit()
        BuzzBooster.init(booster.app, BuzzBoosterConfig(BoosterServer.OFF_APP_KEY))
        assertEquals(Config.default, fetch())
    }
}
