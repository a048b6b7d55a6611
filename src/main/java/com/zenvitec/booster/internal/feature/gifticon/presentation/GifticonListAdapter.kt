/*
 * Renders gifticons as RecyclerView rows whose colors, icons and labels depend on each item's
 * state and on the brand theme colors. The fragment calls the two-argument submitList, which
 * stores the theme and then hands the list to ListAdapter; ListAdapter diffs it by id and equality
 * and rebinds only the rows that changed. Each view holder remembers the item it last bound, so a
 * click on a row passes that item to the callback given to the constructor. Every state branch in
 * bind sets the same set of view properties, because recycled rows would otherwise keep the look
 * of the item they showed before.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemGifticonBinding
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon.State

internal class GifticonListAdapter(
    private val onClickItem: (Gifticon) -> Unit,
) : ListAdapter<Gifticon, GifticonListAdapter.GifticonViewHolder>(diffCallback) {

    /**
     * Holds the config default until the first submitList call. Holders read this field when they
     * bind. Rows already on screen are rebound only when the diff reports a change, so a new theme
     * with an unchanged list does not recolor them.
     */
    private var brandThemeColor: BuzzBoosterConfig.BrandThemeColor = BuzzBoosterConfig.default.brandThemeColor

    override fun onBindViewHolder(holder: GifticonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The theme is assigned before super.submitList so that every row the diff binds reads the new
     * colors. Calling the inherited one-argument submitList leaves the previous theme in place.
     */
    fun submitList(list: List<Gifticon>?, brandThemeColor: BuzzBoosterConfig.BrandThemeColor) {
        this.brandThemeColor = brandThemeColor
        super.submitList(list)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifticonViewHolder = GifticonViewHolder(
        BstItemGifticonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Inner so bind can read the adapter's current brandThemeColor and the click can reach
     * onClickItem.
     */
    internal inner class GifticonViewHolder(private val binding: BstItemGifticonBinding) : RecyclerView.ViewHolder(binding.root) {
        // Null until the first bind, so a click before any bind does nothing. After that it always
        // holds the item currently shown by this holder.
        private var gifticon: Gifticon? = null

        // The cast throws ClassCastException if the card's background is not a GradientDrawable.
        // mutate() gives this view its own drawable state, so recoloring one row does not also
        // recolor other views built from the same drawable resource.
        private fun CardView.setFillColor(color: Int) {
            val drawable = background as GradientDrawable
            drawable.mutate()
            drawable.setColor(color)
        }

        // The stroke width of 2 is in pixels, not dp, so its on-screen thickness changes with
        // screen density.
        private fun CardView.setStrokeColor(color: Int) {
            val drawable = background as GradientDrawable
            drawable.mutate()
            drawable.setStroke(2, color)
        }

        init {
            // Runs once per holder, not on every bind. Later binds only recolor whatever drawable
            // is set here.
            binding.root.setBackgroundResource(R.drawable.bst_shape_rect_border)
            // The listener is installed once per holder and reads the holder's gifticon when the
            // click happens, so it always forwards the item bound most recently.
            itemView.setOnClickListener {
                onItemClick(this, this@GifticonListAdapter, it)
            }
        }

        // Invokes the adapter's onClickItem with the holder's current item and does nothing while
        // no item has been bound yet.
        private fun onItemClick(
            holder: GifticonViewHolder,
            adapter: GifticonListAdapter,
            view: View,
        ) {
            holder.gifticon?.let { gifticon ->
                adapter.onClickItem.invoke(gifticon)
            }
        }


        // Stores the item for click handling, then styles the row by state. Color.parseColor
        // throws IllegalArgumentException if a theme string is not a parseable color.
        fun bind(gifticon: Gifticon) {
            this.gifticon = gifticon
            binding.tagTextView.setText(gifticon.tagText)
            binding.titleTextView.text = gifticon.title

            val primary = Color.parseColor(brandThemeColor.primary)
            val brandSecondVariant = Color.parseColor(brandThemeColor.secondaryVariant)
            val textBase = ContextCompat.getColor(itemView.context, R.color.bst_text_base)
            val textAssistive = ContextCompat.getColor(itemView.context, R.color.bst_text_assistive)
            val subtle = ContextCompat.getColor(itemView.context, R.color.bst_subtle)
            val contrast = ContextCompat.getColor(itemView.context, R.color.bst_contrast)
            val muted = ContextCompat.getColor(itemView.context, R.color.bst_muted)
            val borderBase = ContextCompat.getColor(itemView.context, R.color.bst_background_seperator)
            val backgroundBase = ContextCompat.getColor(itemView.context, R.color.bst_background_base)
            val res = itemView.resources

            // Recycled holders may still carry the dimmed icon of a canceled item
            binding.iconImageView.setAlpha(1f)

            // Published shows a white card with a primary-colored border. Idle shows no border on
            // a secondaryVariant fill, with a primary arrow and the publishable-date text. Used,
            // Expired and Canceled share the contrast fill and subtle text, and differ only in
            // icon, date text and label.
            when (gifticon.state) {
                is State.Published -> {
                    binding.tagTextView.setTextColor(primary)
                    binding.tagView.setCardBackgroundColor(brandSecondVariant)
                    binding.titleTextView.setTextColor(textBase)
                    // The date is inserted into a format string. Expired uses the same format
                    // string, while Used and Canceled show the raw date.
                    binding.limitDateTextView.text = res.getString(R.string.bst_gifticon_expired_date, gifticon.date)
                    binding.limitDateTextView.setTextColor(textAssistive)
                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(muted))
                    binding.dividerView.setBackgroundColor(borderBase)

                    binding.rootView.setStrokeColor(primary)
                    binding.rootView.setFillColor(Color.WHITE)
                    binding.iconTextView.setText(R.string.bst_gifticon_show)
                    binding.iconTextView.setTextColor(muted)
                }

                is State.Idle -> {
                    binding.tagTextView.setTextColor(primary)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(textBase)
                    binding.limitDateTextView.setTextColor(textAssistive)
                    binding.limitDateTextView.text = res.getString(R.string.bst_gifticon_publishable_date, gifticon.date)
                    binding.iconImageView.setImageResource(R.drawable.bst_ic_arrow_down)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(primary))
                    binding.dividerView.setBackgroundColor(backgroundBase)

                    // A transparent stroke is set explicitly because the mutated drawable keeps
                    // the primary border a Published bind may have given it.
                    binding.rootView.setStrokeColor(Color.TRANSPARENT)
                    binding.rootView.setFillColor(brandSecondVariant)
                    binding.iconTextView.setText(R.string.bst_gifticon_publish)
                    binding.iconTextView.setTextColor(primary)
                }

                is State.Used -> {
                    binding.tagTextView.setTextColor(subtle)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(subtle)
                    binding.limitDateTextView.setTextColor(subtle)
                    binding.limitDateTextView.text = gifticon.date
                    binding.iconImageView.setImageResource(R.drawable.bst_ic_check)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(subtle))
                    binding.dividerView.setBackgroundColor(backgroundBase)

                    binding.rootView.setStrokeColor(Color.TRANSPARENT)
                    binding.rootView.setFillColor(contrast)
                    binding.iconTextView.setText(R.string.bst_gifticon_used)
                    binding.iconTextView.setTextColor(subtle)
                }

                is State.Expired -> {
                    binding.tagTextView.setTextColor(subtle)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(subtle)
                    binding.limitDateTextView.setTextColor(subtle)
                    binding.limitDateTextView.text = res.getString(R.string.bst_gifticon_expired_date, gifticon.date)
                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(subtle))
                    binding.dividerView.setBackgroundColor(backgroundBase)

                    binding.rootView.setStrokeColor(Color.TRANSPARENT)
                    binding.rootView.setFillColor(contrast)
                    binding.iconTextView.setText(R.string.bst_gifticon_expired)
                    binding.iconTextView.setTextColor(subtle)
                }

                is State.Canceled -> {
                    binding.tagTextView.setTextColor(subtle)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(subtle)
                    binding.limitDateTextView.setTextColor(subtle)
                    binding.limitDateTextView.text = gifticon.date
                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    // Only Canceled dims the icon. The reset to 1f at the top of bind undoes this
                    // when the holder is reused.
                    binding.iconImageView.setAlpha(0.3f)
                    ImageViewCompat.setImageTintList(binding.iconImageView, ColorStateList.valueOf(subtle))
                    binding.dividerView.setBackgroundColor(backgroundBase)

                    binding.rootView.setStrokeColor(Color.TRANSPARENT)
                    binding.rootView.setFillColor(contrast)
                    binding.iconTextView.setText(R.string.bst_gifticon_canceled)
                    binding.iconTextView.setTextColor(subtle)
                }
            }
        }
    }

    companion object {
        /**
         * Rows count as the same item when their ids match, and as unchanged when Gifticon's
         * equals holds. A row whose state changed under the same id is therefore rebound in place
         * rather than removed and reinserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Gifticon>() {
            override fun areItemsTheSame(oldItem: Gifticon, newItem: Gifticon): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Gifticon, newItem: Gifticon): Boolean {
                return oldItem == newItem
            }
        }
    }
}
