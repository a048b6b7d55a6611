/*
 * Shows stamp missions as RecyclerView cells, each with an icon and an optional name below it. The
 * owner passes an icon size with each list. Only onCreateViewHolder applies that size, so holders
 * created earlier keep their old square size. Diffing treats missions with the same id as the same
 * item and rebinds them when equals reports a change.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.booster.databinding.BstStampItemBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

internal class StampGridListAdapter(
    private val imageLoader: ImageLoader
) : ListAdapter<StampCampaignComponent.Mission, StampGridListAdapter.StampViewHolder>(diffUtil) {

    /**
     * Pixel edge of each square icon; stays 50 unless the two-argument submitList is called.
     */
    private var iconSize = 50

    fun submitList(
        missions: List<StampCampaignComponent.Mission>,
        stampSize: Int
    ) {
        // Stored before submitting so any holders created for this list get the new size.
        iconSize = stampSize
        super.submitList(missions)
    }

    override fun onBindViewHolder(holder: StampViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
        val binding = BstStampItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The params come from the item layout inflated against the parent; only width and height
        // are overwritten, making the icon a square of iconSize.
        binding.centerIconImageView.layoutParams.apply {
            width = iconSize
            height = iconSize
        }.let {
            binding.centerIconImageView.layoutParams = it
        }
        return StampViewHolder(binding)
    }

    inner class StampViewHolder(
        private val binding: BstStampItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mission: StampCampaignComponent.Mission) {
            binding.apply {
                // Both branches set visibility because holders are reused; GONE drops the text's
                // space for nameless missions.
                if (mission.name.isNotEmpty()) {
                    bottomTextView.text = mission.name
                    bottomTextView.visibility = View.VISIBLE
                } else {
                    bottomTextView.visibility = View.GONE
                }

                imageLoader.loadImageIntoAmbiguousSizeImage(
                    centerIconImageView,
                    mission.iconUrl
                )
            }
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<StampCampaignComponent.Mission>() {
            // Id equality decides whether an entry moved or is new; a changed name or icon under
            // the same id then counts as a content change.
            override fun areItemsTheSame(
                oldItem: StampCampaignComponent.Mission,
                newItem: StampCampaignComponent.Mission
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: StampCampaignComponent.Mission,
                newItem: StampCampaignComponent.Mission
            ) = oldItem == newItem
        }
    }
}
