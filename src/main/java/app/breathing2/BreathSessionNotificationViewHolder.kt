/*
 * Builds a swipeable banner card that shows an icon and a message for one sound or haptic
 * notification kind. createBinding inflates the card layout, and the init block sets its elevation
 * and then fills the icon and text from the resource pair chosen for the given kind.
 */
package app.breathing2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.SwipeBanner
import databinding.CardBinding
import com.jalvivo.bettermeditation.redux.core.event.BreathSessionNotification

class BreathSessionNotificationViewHolder(
    container: ViewGroup,
    kind: BreathSessionNotification
) : SwipeBanner<CardBinding>(container) {

    override fun createBinding(): CardBinding {
        // Passing the container with attachToRoot false lets the container supply layout params
        // without adding the card to it.
        return CardBinding.inflate(LayoutInflater.from(container.context), container, false)
    }

    init {
        binding.root.elevation = container.resources.getDimension(R.dimen.default_elevation)

        // The when is used as an expression with no else, so a new BreathSessionNotification value
        // fails to compile until it gets a pair here.
        val (icon, content) = when (kind) {
            BreathSessionNotification.SOUND_ON -> Pair(
                R.drawable.ic_notification_sound_on,
                R.string.breathing_notification_sound_on
            )
            BreathSessionNotification.SOUND_OFF -> Pair(
                R.drawable.ic_notification_sound_off,
                R.string.breathing_notification_sound_off
            )
            BreathSessionNotification.HAPTIC_OFF -> Pair(
                R.drawable.ic_notification_haptic_off,
                R.string.breathing_notification_haptic_off
            )
            BreathSessionNotification.HAPTIC_ON -> Pair(
                R.drawable.ic_notification_haptic_on,
                R.string.breathing_notification_haptic_on
            )
        }

        // Both values are resource ids, so the text follows the current locale's string resources.
        binding.text.setText(content)
        binding.icon.setImageResource(icon)
    }

}
