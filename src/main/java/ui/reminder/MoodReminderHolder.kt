/*
 * Builds a swipe banner card confirming that mood reminders were set or turned off. It picks the
 * icon and text from the notification and applies the card's elevation during construction.
 */
package ui.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.SwipeBanner
import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import databinding.CardBinding

class MoodReminderHolder(
    group: ViewGroup,
    notification: ReminderNotification
) : SwipeBanner<CardBinding>(group) {
    init {
        // With no else branch, this when compiles only while it covers every ReminderNotification
        // value.
        val (image, textId) = when (notification) {
            ReminderNotification.REMINDERS_ON -> R.drawable.ic_reminders_set_mood_tracker to R.string.mood_tracker_reminders_set_successfully
            ReminderNotification.REMINDERS_OFF -> R.drawable.ic_reminders_unset_mood_tracker to R.string.mood_tracker_reminders_turn_off
        }
        binding.root.elevation = container.resources.getDimension(R.dimen.default_elevation)
        binding.text.setText(textId)
        binding.cardImage.setImageResource(image)
    }

    /**
     * The card is inflated unattached, so the container is used only for layout parameters.
     */
    override fun createBinding(): CardBinding = CardBinding.inflate(LayoutInflater.from(container.context), container, false)
}
