/*
 * Forwards a row click to the adapter's itemClick callback.
 */
package journey.days

import android.view.View

import app.journey.model2.Meditation

class JourneyDayClickListener(
    private val adapter: JourneyDaysAdapter,
    private val meditation: Meditation,
    private val holder: JourneyDaysAdapter.JourneyDayViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The holder's position is read at click time, while position is the 1-based day number
        // fixed when the row was bound.
        adapter.itemClick.invoke(meditation, holder.position, position)
    }
}
