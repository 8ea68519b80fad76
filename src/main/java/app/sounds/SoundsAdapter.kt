/*
 * RecyclerView adapter for sound rows and loading placeholders, diffed by SoundDiffCallback.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching holder and passes the
 * click and volume callbacks into content holders, and onBindViewHolder binds only content
 * holders.
 */
package app.sounds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder.SoundVh
import sound.SoundViewModel

class SoundsAdapter(
        val itemClickListener: (SoundViewModel) -> Unit,
        val volumeCallback: (SoundViewModel, Float) -> Unit,
) : ListAdapter<SoundListItem, SoundVh<*>>(SoundDiffCallback) {
    /**
     * Any item that is not a SoundItem, so LoadingItem, gets PLACEHOLDER_ID (0).
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SoundListItem.SoundItem -> SOUND_ID
        else -> PLACEHOLDER_ID
    }

    /**
     * Placeholders have nothing to bind, and the as? cast skips a content holder whose item is not
     * a SoundItem.
     */
    override fun onBindViewHolder(holder: SoundVh<*>, position: Int) {
        when (holder) {
            is SoundVh.ContentSoundVh -> (getItem(position) as? SoundListItem.SoundItem)?.let { item ->
                holder.onBind(item.sound)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundVh<*> = when (viewType) {
        SOUND_ID -> SoundVh.ContentSoundVh(
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false),
                itemClickListener = itemClickListener,
                volumeCallback = volumeCallback,
        )
        else -> SoundVh.PlaceholderSoundVh(
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sound_loading, parent, false)
        )
    }

    /**
     * Shimmer starts on every attach, so a placeholder scrolled back into view starts it again.
     */
    override fun onViewAttachedToWindow(holder: SoundVh<*>) {
        when (holder) {
            is SoundVh.PlaceholderSoundVh -> holder.binding.rootView.startShimmerAnimation()
            else -> {
                //do nothing
            }
        }
    }

    companion object {
        private const val SOUND_ID = 1
        private const val PLACEHOLDER_ID = 0
    }
}
