/*
 * Keeps a list of per-campaign page states as one Gson JSON string in shared preferences. Every
 * public method reads the whole list, and each update writes the whole list back, so the stored
 * text is the only state.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.get
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * Local campaign data source.
 */
internal class LocalCampaignDataSource @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * An empty stored string gives a fresh list; otherwise Gson rebuilds the list, which must be
     * mutable for the single-state update.
     */
    private fun loadCampaignPageStates(): MutableList<CampaignPageState> {
        val json: String = sharedPreferences[SP_KEY_CAMPAIGN_PAGE_STATE_LIST]
        return if (json.isEmpty()) mutableListOf() else gson.fromJson(
            json,
            object : TypeToken<MutableList<CampaignPageState>>() {}.type
        )
    }

    /**
     * Returns the first stored state for the id, or null when none matches.
     */
    fun fetchCampaignPageState(campaignId: String): CampaignPageState? {
        return loadCampaignPageStates().firstOrNull { it.campaignId == campaignId }
    }

    /**
     * Rebuilds the list from the given campaigns, keeping each stored isUserEntered flag or using
     * false, and drops states of campaigns not passed: stored A(true), B with campaigns A, C saves
     * A(true), C(false).
     */
    fun updateCampaignPageState(campaigns: List<Campaign>) {
        val oldPageStates = loadCampaignPageStates()
        val newPageStates = campaigns.map { campaign ->
            CampaignPageState(
                campaignId = campaign.id,
                isUserEntered = oldPageStates.firstOrNull { it.campaignId == campaign.id }?.isUserEntered ?: false,
            )
        }
        saveCampaignPageStates(newPageStates)
    }

    private fun saveCampaignPageStates(campaignPageStates: List<CampaignPageState>) {
        sharedPreferences.set(SP_KEY_CAMPAIGN_PAGE_STATE_LIST, gson.toJson(campaignPageStates))
    }

    fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        val campaignPageStates = loadCampaignPageStates()
        val storedPageState = campaignPageStates.find { it.campaignId == campaignPageState.campaignId }
        // Removes only the first match, or nothing when none exists, then appends, so an updated
        // entry moves to the end.
        campaignPageStates.remove(storedPageState)
        campaignPageStates.add(campaignPageState)
        saveCampaignPageStates(campaignPageStates)
    }

    companion object {
        const val SP_KEY_CAMPAIGN_PAGE_STATE_LIST = "BOOSTER_CAMPAIGN_PAGE_STATE_LIST"
    }
}
