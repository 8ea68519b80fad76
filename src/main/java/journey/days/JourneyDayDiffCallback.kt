/*
 * Lets ListAdapter diff meditation lists by matching rows and then comparing them.
 */
package journey.days

import androidx.recyclerview.widget.DiffUtil

import app.journey.model2.Meditation

class JourneyDayDiffCallback : DiffUtil.ItemCallback<Meditation>() {
    override fun areContentsTheSame(
        oldItem: Meditation,
        newItem: Meditation
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: Meditation,
        newItem: Meditation
    ): Boolean = oldItem.id == newItem.id
}
