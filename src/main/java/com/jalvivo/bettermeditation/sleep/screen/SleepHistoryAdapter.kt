/*
 * Shows earlier nights as one line of text each in a RecyclerView. ListAdapter receives the lists,
 * Diff compares the old items with the new, and onBindViewHolder turns each item into a single
 * string in the row's TextView.
 */
package com.jalvivo.bettermeditation.sleep.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.R
import dateformat.DateFormatProvider
import sleephistory.SleepHistoryItem

/** The tracker's history rows: each night's date, time asleep and score. */
internal class SleepHistoryAdapter : ListAdapter<SleepHistoryItem, SleepHistoryAdapter.Holder>(Diff) {

    private val dateFormat = DateFormatProvider()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sleep_history, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // A Data row joins the formatted date, the sleep time formatted with the H'h' m'm' pattern
        // and the item's mood, with two spaces between each; a NoData row shows a dash.
        holder.text.text = when (item) {
            is SleepHistoryItem.Data ->
                "${dateFormat.formatDate(item.date)}  ${dateFormat.format(item.sleepTime, "H'h' m'm'")}  ${item.mood}"
            SleepHistoryItem.NoData -> "-"
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<SleepHistoryItem>() {
        /**
         * Both checks use equality, so an item whose data changes counts as a different item and
         * is removed and reinserted instead of rebound in place.
         */
        override fun areItemsTheSame(oldItem: SleepHistoryItem, newItem: SleepHistoryItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: SleepHistoryItem, newItem: SleepHistoryItem) = oldItem == newItem
    }
}
