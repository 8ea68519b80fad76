package app.sounds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.t_2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder.SoundVh
import sound.SoundViewModel

class SoundsAdapter(
        val itemClickListener: (SoundViewModel) -> Unit,
        val volumeCallback: (SoundViewModel, Float) -> Unit,
) : t_2<SoundListItem, SoundVh>(SoundDiffCallback) {
    /**
     * Anything that is not a SoundItem gets the placeholder type.
     */
    override fun getItemViewType(position: Int) = when (a(position)) {
        is SoundListItem.SoundItem -> SOUND_ID
        else -> PLACEHOLDER_ID
    }

    override fun onBindViewHolder(holder: SoundVh, position: Int) {
        // The as? cast leaves the holder unbound if the item is not a SoundItem; placeholders bind
        // nothing.
        when (holder) {
            is SoundVh.ContentSoundVh -> (a(position) as? SoundListItem.SoundItem)?.let { item ->
                holder.bind(item.sound)
            }
            else -> {
            }
        }
    }

    /**
     * Any view type other than SOUND_ID inflates the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundVh = when (viewType) {
        SOUND_ID -> SoundVh.ContentSoundVh(
                rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false),
                itemClickListener = itemClickListener,
                volumeCallback = volumeCallback,
        )
        else -> SoundVh.PlaceholderSoundVh(
                rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_sound_loading, parent, false)
        )
    }

    /**
     * Shimmer starts on every attach, including when a recycled placeholder is shown again.
     */
    override fun onViewAttachedToWindow(holder: SoundVh) {
        when (holder) {
            is SoundVh.PlaceholderSoundVh -> holder.binding.shimmerLayout.startShimmer()
            else -> {
                //do nothing
            }
        }
    }

    companion object {
        /**
         * Both view type methods key on these two values, so they must stay distinct.
         */
        private const val SOUND_ID = 1
        private const val PLACEHOLDER_ID = 0
    }
}
