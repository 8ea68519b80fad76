/*
 * Drives the mood list as a RecyclerView ListAdapter. Each row is a CheckedTextView inflated from
 * item_sleep_mood, labelled from the item's UserMood and checked from its flag. A tap passes the
 * mood to the constructor's callback, and MoodDiff lets submitted lists update only the rows that
 * changed.
 */
package com.jalvivo.bettermeditation.sleep.screen.mood

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.sleep.model.UserMood
import model.MoodItem

/** The mood screen's list: one checkable row a mood; a tap hands the row's mood to [onClick]. */
class InfoFragmentArgs(
    private val onClick: (UserMood) -> Unit
) : ListAdapter<MoodItem, InfoFragmentArgs.MoodViewHolder>(MoodDiff) {

    class MoodViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Not attached here because RecyclerView adds the row itself; the cast requires the layout's
     * root to be a CheckedTextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MoodViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sleep_mood, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: MoodViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * The when covers every UserMood constant, so a new mood will not compile until it is
         * given a label here.
         */
        holder.view.setText(
            when (item.mood) {
                UserMood.GREAT -> R.string.sleep_mood_great
                UserMood.GOOD -> R.string.sleep_mood_good
                UserMood.OK -> R.string.sleep_mood_ok
                UserMood.NOT_SO_GOOD -> R.string.sleep_mood_not_so_good
                UserMood.POOR -> R.string.sleep_mood_poor
            }
        )
        /**
         * Set on every bind because a recycled holder still carries the previous row's checked
         * state.
         */
        holder.view.isChecked = item.isChecked
        /**
         * Replaced on each bind, so a tap reports the mood of the row that is shown now, not of an
         * earlier item.
         */
        holder.view.setOnClickListener { onClick(item.mood) }
    }

    /**
     * Rows are matched by mood, so a list holds at most one row per mood, and a row is rebound
     * when MoodItem's equals reports a change.
     */
    private object MoodDiff : DiffUtil.ItemCallback<MoodItem>() {
        override fun areItemsTheSame(oldItem: MoodItem, newItem: MoodItem) = oldItem.mood == newItem.mood
        override fun areContentsTheSame(oldItem: MoodItem, newItem: MoodItem) = oldItem == newItem
    }
}
