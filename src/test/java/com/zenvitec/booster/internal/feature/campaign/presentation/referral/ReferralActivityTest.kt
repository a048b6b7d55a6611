/*
 * Robolectric tests of ReferralActivity, reached by tapping the referral campaign's card after
 * openCampaign. openFromTheReferralCampaign has to run first: it sets screen, which the
 * verifyButton getter and verify read. verify types a code and taps the verify button.
 * referralCalls keeps only the server's referral paths, in request order, so each test can assert
 * exactly which calls were made. A good code goes verify, complete, authorize, reward dialog,
 * close; a refused code stops after verify.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.internal.feature.campaign.dialogTexts
import com.zenvitec.booster.internal.feature.campaign.openCampaign
import com.zenvitec.booster.internal.feature.campaign.toasts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.BoosterServer

/** ReferralActivity, opened from the referral campaign's card: a friend's code is verified, then authorized. */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * Set only by openFromTheReferralCampaign; reading it earlier throws.
     */
    private lateinit var screen: ReferralActivity
    /**
     * A getter, so each use finds the button on the current screen.
     */
    private val verifyButton get() = screen.findViewById<TextView>(R.id.verificationButton)

    private fun openFromTheReferralCampaign() {
        val page = booster.openCampaign("referral")
        // The card shows this user's own invite code before moving on.
        assertEquals("INVU1", page.findViewById<TextView>(R.id.codeTextView).text.toString())
        page.findViewById<View>(R.id.navigateLayout).performClick()
        // awaitNext returns the ReferralActivity that the tap started from the campaign page.
        screen = booster.awaitNext(ReferralActivity::class.java, page)
        // Waits until the verify button shows its starting label, so later label checks start from
        // a known state.
        assertTrue(booster.awaitUi { verifyButton.text.toString() == screen.getString(R.string.bst_referral_verify) })
    }

    private fun verify(code: String) {
        screen.findViewById<EditText>(R.id.referralCodeEditText).setText(code)
        verifyButton.performClick()
    }

    /**
     * Filtering keeps the order of the requests, so the lists below also assert call order.
     */
    private fun referralCalls() = booster.server.paths().filter { "/referral/" in it }

    @Test
    fun aFriendsCodeIsVerifiedAuthorizedAndRewarded() {
        openFromTheReferralCampaign()

        // FRIEND_CODE is the code the stub accepts, so the button label should switch to the
        // success text.
        verify(BoosterServer.FRIEND_CODE)
        assertTrue(booster.awaitUi { verifyButton.text.toString() == screen.getString(R.string.bst_referral_verify_success) })
        screen.findViewById<View>(R.id.completeButton).performClick()

        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Welcome!", "You and your friend earned 100 P.")) })
        // Verify comes before authorize, and no other referral calls are made.
        assertEquals(listOf("POST /sdk/booster-app/referral/u1/verify", "POST /sdk/booster-app/referral/u1/authorize"), referralCalls())
        assertEquals(BoosterServer.FRIEND_CODE, booster.server.user(BoosterServer.APP_KEY, "u1").referredBy)
        // The friend's registered count goes to exactly 1 with this referral.
        assertEquals(1, booster.server.user(BoosterServer.APP_KEY, BoosterServer.FRIEND_USER).registered)

        // closing the reward dialog closes the screen
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTextView).performClick()
        // Waits for finish because the screen closes after the dialog tap, not at once.
        assertTrue(booster.awaitUi { screen.isFinishing })
    }

    @Test
    fun anEmptyOrRefusedCodeShowsItsErrorAndStaysUnverified() {
        openFromTheReferralCampaign()

        // An empty code is refused on the device, with a toast and no request.
        verify("")
        assertTrue(booster.awaitUi { screen.getString(R.string.bst_referral_input_code_text) in screen.toasts() })
        assertEquals(emptyList<String>(), referralCalls())

        // The server refuses "NOPE". Its message shows as a toast after a single verify call.
        verify("NOPE")
        assertTrue(booster.awaitUi { "This code does not exist" in screen.toasts() })
        assertEquals(listOf("POST /sdk/booster-app/referral/u1/verify"), referralCalls())
        // The label stays at the starting text, and no referrer is stored.
        assertEquals(screen.getString(R.string.bst_referral_verify), verifyButton.text.toString())
        assertNull(booster.server.user(BoosterServer.APP_KEY, "u1").referredBy)
    }
}
