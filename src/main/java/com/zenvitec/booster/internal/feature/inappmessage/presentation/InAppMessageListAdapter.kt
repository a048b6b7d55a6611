/*
 * Shows a list of in-app messages, one square image per row, and reports which campaign's row was
 * tapped. ListAdapter diffs new lists with diffCallback: rows match by campaignId and are redrawn
 * only when the messages are no longer equal. Each view holder keeps the campaignId of the message
 * it last bound, so a tap can report it through the listener stored in clickListenerRef. Image
 * loading is left to the onBind function given to the constructor.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstInAppMessageItemBinding
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import java.lang.ref.WeakReference

class InAppMessageListAdapter(
    private val onBind: (ImageView, String) -> Unit
) : ListAdapter<InAppMessage, InAppMessageListAdapter.InAppMessageViewHolder>(diffCallback) {

    /**
     * Held weakly, so the adapter does not keep the listener alive; once the listener is
     * collected, taps are silently ignored.
     */
    private var clickListenerRef = WeakReference<InAppMessageClickListener?>(null)

    /**
     * Makes the view a square of the given size, for example 1080 by 1080 pixels when the screen
     * is 1080 pixels wide.
     */
    private fun resizeImageView(imageView: ImageView, size: Int) {
        val params = imageView.layoutParams
        params.width = size
        params.height = size
        imageView.layoutParams = params
    }

    fun setInAppMessageClickListener(inAppMessageClickListener: InAppMessageClickListener) {
        clickListenerRef = WeakReference(inAppMessageClickListener)
    }

    override fun onBindViewHolder(holder: InAppMessageViewHolder, position: Int) {
        val inAppMessage = getItem(position)
        holder.bind(inAppMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppMessageViewHolder {
        val binding = BstInAppMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Resized once per created holder, not per bind, because every row uses the same screen
        // width.
        binding.imageView.apply { resizeImageView(this, parent.context.resources.displayMetrics.widthPixels) }
        return InAppMessageViewHolder(binding)
    }

    inner class InAppMessageViewHolder(
        private val binding: BstInAppMessageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var campaignId: String? = null

        init {
            binding.root.setOnClickListener(this::handleClick)
        }

        /**
         * Before the first bind campaignId is null, so a tap does nothing.
         */
        private fun handleClick(view: View) {
            campaignId?.let { id ->
                clickListenerRef.get()?.onClick(id)
            }
        }

        fun bind(inAppMessage: InAppMessage) {
            this.campaignId = inAppMessage.campaignId
            onBind(binding.imageView, inAppMessage.imageUrl)
        }
    }

    companion object {

        private val diffCallback = object :
            DiffUtil.ItemCallback<InAppMessage>() {

            override fun areItemsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem.campaignId == newItem.campaignId
            }

            override fun areContentsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem == newItem
            }
        }
    }
}
