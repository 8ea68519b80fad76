/*
 * Builds a swipeable banner card for a SyvoTiaNotification, setting its elevation and filling its
 * text and icon from resources chosen by kind.
 */
package app.lannorix

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.SwipeBanner
import databinding.CardBinding
import com.jalvivo.bettermeditation.redux.core.event.SyvoTiaNotification

class SyvoTiaNotificationViewHolder(
    container: ViewGroup,
    kind: SyvoTiaNotification
) : SwipeBanner<CardBinding>(container) {

    override fun createBinding(): CardBinding {
        return CardBinding.inflate(LayoutInflater.from(container.context), container, false)
    }

    init {
        // getDimension converts the dimension resource to pixels for the current display density.
        binding.root.elevation = container.resources.getDimension(R.dimen.default_elevation)

        // Only FINISH_PREVIOUS_EPISODE is matched, and for it the card gets the finish-previous
        // message with a warning icon. Any other value would leave text and icon unset here.
        when (kind) {
            SyvoTiaNotification.FINISH_PREVIOUS_EPISODE -> when (kind) {
                SyvoTiaNotification.FINISH_PREVIOUS_EPISODE -> {
                    binding.text.setText(R.string.lannorix_course_preview_finish_previous)
                    binding.icon.setImageResource(R.drawable.ic_lannorix_warning)
                }
            }
        }
    }
}
