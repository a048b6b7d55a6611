package com.zenvitec.booster

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuzzBoosterTest {
    @get:Rule
    val booster = BoosterRule()

    @Test
    fun initAndSetUserBuildTheGraphAndSendTheProfile() {
        assertNotNull(BuzzBooster.getInstance())
        assertNotNull(BuzzBooster.referralComponent)
        assertTrue(booster.await { "bb_set_user_profile" in booster.server.eventNames() })
        assertEquals("u1", booster.server.events.first { it["event_name"] == "bb_set_user_profile" }["user_id"])
    }

    @Test(expected = RuntimeException::class)
    fun builderRefusesAMissingUserId() {
        BuzzBoosterUser.Builder().build()
    }
}
