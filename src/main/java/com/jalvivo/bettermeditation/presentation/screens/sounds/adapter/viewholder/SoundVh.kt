package com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import com.jalvivo.bettermeditation.appcore.utils.view.show
import app.ui.binding.PlayerCardBinding
import app.ui.binding.ShimmerPairBinding
import sound.SoundViewModel
import java.util.concurrent.TimeUnit

/**
 * Each subclass pairs a view holder with the binding type it inflates, so the adapter can tell
 * content rows from placeholder rows.
 */
sealed class SoundVh<Binding : c3.a_2>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    class ContentSoundVh(
        itemView: View,
        val itemClickListener: (SoundViewModel) -> Unit,
        val volumeCallback: (SoundViewModel, Float) -> Unit
    ) : SoundVh<PlayerCardBinding>(itemView) {

        val binding = PlayerCardBinding.bind(itemView)

        val disposables = io.reactivex.disposables.a_2()

        /**
         * Listeners and subscriptions capture the sound passed here, so a recycled holder must be
         * bound again before it reports clicks or volume.
         */
        fun onBind(sound: SoundViewModel) {
            disposables.e()

            // Click listeners
            binding.contentLayout.setOnClickListener(SoundClickListener(this, sound))
            binding.overlay.setOnClickListener(SoundIconClickListener(this, sound))

            // Seek bar volume listener
            disposables += qp.a_2(binding.sbVolume, true)
                .a_3()
                .distinctUntilChanged()
                .debounce(10, TimeUnit.MILLISECONDS)
                .observeOn(yb.a_2.b())
                .subscribe { volumeCallback(sound, it.toFloat() / 100) }

            // Setting StateList for toggle button
            binding.tvTitle.text = sound.title
            // Selected means not muted.
            binding.tbMute.isSelected = !sound.isMuted

            // Setting seek bar value
            binding.sbVolume.progress = pr.c_2.c(sound.volume.times(100))

            // The overlay is visible only while the sound is muted.
            if (sound.isMuted) binding.overlay.show() else binding.overlay.hide()
        }
    }

    /**
     * Only binds the shimmer layout and has no click or volume handling.
     */
    class PlaceholderSoundVh( //Shimmer
        itemView: View
    ) : SoundVh<ShimmerPairBinding>(itemView) {

        val binding = ShimmerPairBinding.bind(itemView)

    }
}
