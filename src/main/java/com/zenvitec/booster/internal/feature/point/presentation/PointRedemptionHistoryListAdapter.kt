/*
 * Turns point redemption history item view states into list rows. ListAdapter runs the diffUtil
 * callback between submitted lists. Rows count as the same entry when their pointId matches, and
 * they are rebound when the item states are not equal. Each row shows the title, the body, a
 * month.day date read in UTC, the signed point amount and the unit. The amount and unit are
 * coloured by the amount's sign.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemPointRedemptionHistoryBinding
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal class PointRedemptionHistoryListAdapter : ListAdapter<PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState, PointRedemptionHistoryListAdapter.PointRedemptionHistoryViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState>() {
            override fun areItemsTheSame(
                oldItem: PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState,
                newItem: PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState
            ): Boolean {
                // Two entries that share a pointId are treated as one row, so the diff sees them
                // as a change or a move rather than an insertion.
                return oldItem.pointRedemptionHistory.pointId == newItem.pointRedemptionHistory.pointId
            }

            override fun areContentsTheSame(
                oldItem: PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState,
                newItem: PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState
            ): Boolean {
                // Relies on the item state's equals; a false result makes the row rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointRedemptionHistoryViewHolder {
        val binding = BstItemPointRedemptionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PointRedemptionHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PointRedemptionHistoryViewHolder, position: Int) {
        // getItem reads from the list last applied by the diff.
        val item = getItem(position)
        holder.bind(item)
    }

    internal inner class PointRedemptionHistoryViewHolder(private val binding: BstItemPointRedemptionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewState: PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState) {
            binding.titleTextView.text = viewState.pointRedemptionHistory.title
            binding.descriptionTextView.text = viewState.pointRedemptionHistory.body
            binding.dateTextView.text = formatDate(viewState.pointRedemptionHistory.date)
            // toString keeps the sign, so -500 shows as "-500".
            binding.pointAmountTextView.text = viewState.pointRedemptionHistory.pointAmount.toString()
            binding.pointUnitTextView.text = viewState.pointUnit

            // Zero is grouped with positive amounts and gets the alert colour; only negative
            // amounts get the best colour. Both views are set in each branch so a recycled row
            // never keeps the colour of its previous item.
            if (viewState.pointRedemptionHistory.pointAmount >= 0) {
                binding.pointAmountTextView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.bzv_status_alert))
                binding.pointUnitTextView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.bzv_status_alert))
            } else {
                binding.pointAmountTextView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.bzv_status_best))
                binding.pointUnitTextView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.bzv_status_best))
            }
        }

        /**
         * Month and day are read in UTC whatever the device zone is, so a time near midnight can
         * show a different day than local time. Calendar.MONTH is zero-based, hence the +1. There
         * is no padding and no year, so March 5 gives "3.5" and December 25 gives "12.25".
         */
        private fun formatDate(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.time = date
            return "${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DATE)}"
        }
    }
}
