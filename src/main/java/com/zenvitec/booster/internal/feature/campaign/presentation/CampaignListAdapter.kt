/*
 * RecyclerView adapter that shows each campaign as a row with a label, a name and an icon.
 * DiffUtil matches rows by id and compares their contents with equals, so a newly submitted list
 * rebinds only the rows that changed. Every bind reports the campaign id through onBindCampaign. A
 * row click reports the id of the campaign currently bound to that holder through onClickCampaign.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstItemCampaignBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

internal class CampaignListAdapter(
    private val imageLoader: ImageLoader,
    private val onClickCampaign: (id: String) -> Unit,
    private val onBindCampaign: (id: String) -> Unit,
) : ListAdapter<Campaign, CampaignListAdapter.CampaignViewHolder>(diffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        val binding = BstItemCampaignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val campaign = getItem(position)
        holder.bind(campaign)
    }

    /**
     * The holder is inner so it can reach the adapter's imageLoader and both callbacks.
     */
    inner class CampaignViewHolder(private val binding: BstItemCampaignBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder. Because holders are recycled, it reads
            // campaignId when the click happens instead of capturing one campaign.
            binding.root.setOnClickListener { view ->
                handleItemClick(view)
            }
        }

        /**
         * This stays null until the first bind, so a click before then is ignored.
         */
        private var campaignId: String? = null

        fun bind(campaign: Campaign) {
            campaignId = campaign.id

            binding.apply {
                campaignLabelTextView.text = campaign.label
                campaignNameTextView.text = campaign.name
                imageLoader.loadImage(iconImageView, campaign.iconUrl)
            }

            // This runs on every bind, including rebinds when a recycled row scrolls back into
            // view, so the same id can be reported many times.
            onBindCampaign(campaignId!!)
        }

        private fun handleItemClick(view: View) {
            campaignId?.let { onClickCampaign(it) }
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Campaign>() {
            override fun areItemsTheSame(oldItem: Campaign, newItem: Campaign): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Campaign, newItem: Campaign): Boolean {
                // Any difference that Campaign's equals detects between two items with the same id
                // causes that row to be rebound.
                return oldItem == newItem
            }
        }
    }
}
