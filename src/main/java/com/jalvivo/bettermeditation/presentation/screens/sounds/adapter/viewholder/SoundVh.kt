/*
 * Holds the two row kinds of the sounds list: content rows that show a sound's title, mute state
 * and volume, and shimmer placeholder rows that only bind their layout. A content row is refreshed
 * through onBind each time it shows a sound. Clicks go to itemClickListener, and user volume
 * changes go to volumeCallback as a fraction.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import com.jalvivo.bettermeditation.appcore.utils.view.showView as show
import app.ui.binding.PlayerCardBinding
import app.ui.binding.ShimmerPairBinding
import sound.SoundViewModel
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.userChanges
import kotlin.math.roundToInt

sealed class SoundVh<Binding : androidx.viewbinding.ViewBinding>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    class ContentSoundVh(
        itemView: View,
        val itemClickListener: (SoundViewModel) -> Unit,
        val volumeCallback: (SoundViewModel, Float) -> Unit
    ) : SoundVh<PlayerCardBinding>(itemView) {

        val binding = PlayerCardBinding.bind(itemView)

        /**
         * Owns the seek bar subscription and is cleared at the start of each bind, so a recycled
         * row stops reporting volume for the sound it showed before.
         */
        val disposables = io.reactivex.disposables.CompositeDisposable()

        /**
         * Volume maps to seek bar progress times 100, so a volume of 0.37 shows progress 37, and a
         * user drag to 80 reaches volumeCallback as 0.8.
         */
        fun onBind(sound: SoundViewModel) {
            disposables.clear()

            // Click listeners
            binding.contentLayout.setOnClickListener(SoundClickListener(this, sound))
            binding.divider.setOnClickListener(SoundIconClickListener(this, sound))

            // Seek bar volume listener
            disposables += binding.seekBar.userChanges()
                .skipInitialValue()
                .distinctUntilChanged()
                .debounce(10, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { volumeCallback(sound, it.toFloat() / 100) }

            // Setting StateList for toggle button
            binding.label.text = sound.title
            binding.icon.isSelected = !sound.isMuted

            // Setting seek bar value
            binding.seekBar.progress = sound.volume.times(100).roundToInt()

            // The divider also takes clicks, and it is visible only while the sound is muted.
            if (sound.isMuted) binding.divider.show() else binding.divider.hide()
        }
    }

    class PlaceholderSoundVh( //Shimmer
        itemView: View
    ) : SoundVh<ShimmerPairBinding>(itemView) {

        val binding = ShimmerPairBinding.bind(itemView)

    }
}
