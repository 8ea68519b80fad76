/*
 * Shows a list of meditations as numbered day labels, one of which may be drawn as selected.
 * ListAdapter diffs new lists with JourneyDayDiffCallback. Each bind sets the label, the selected
 * or plain style and a new click listener that reports the meditation through itemClick.
 */
package journey.days

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.journey.model2.Meditation
import app.ui.binding.TwoLabelBinding

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.text.setStartDrawable

class JourneyDaysAdapter(val itemClick: (Meditation, Int, Int) -> Unit) :
    ListAdapter<Meditation, JourneyDaysAdapter.JourneyDayViewHolder>(JourneyDayDiffCallback()) {

    /**
     * Starts at -1, so no row is drawn selected until a caller sets it.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: JourneyDayViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // Days are 1-based, so position 0 shows day 1.
        val itemDay = position + 1
        with(holder.binding) {
            rootView.text = context.getString(R.string.journey_preview_day, itemDay)
            // Both branches set the selected flag, text color and drawable, because recycled views
            // would otherwise keep the previous row's look.
            if (selectedPosition == holder.position) {
                rootView.isSelected = true
                rootView.setTextColor(ContextCompat.getColor(context, R.color.snow_white))
                if (item.finished) {
                    rootView.setStartDrawable(R.drawable.ic_done_white)
                } else {
                    // Passes 0 instead of leaving the drawable as it was, so an unfinished day
                    // never shows a done icon left from a recycled view.
                    rootView.setStartDrawable(0)
                }
            } else {
                if (item.finished) {
                    rootView.setStartDrawable(R.drawable.ic_done)
                } else {
                    rootView.setStartDrawable(0)
                }
                rootView.isSelected = false
                rootView.setTextColor(ContextCompat.getColor(context, R.color.smoke_blue))
            }

            // A new listener is made on every bind so it captures this row's meditation and day
            // number.
            holder.itemView.setOnClickListener(
                JourneyDayClickListener(
                    this@JourneyDaysAdapter,
                    item,
                    holder,
                    itemDay
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyDayViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val binding = TwoLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JourneyDayViewHolder(binding)
    }

    inner class JourneyDayViewHolder(val binding: TwoLabelBinding) :
        RecyclerView.ViewHolder(binding.root)
}
