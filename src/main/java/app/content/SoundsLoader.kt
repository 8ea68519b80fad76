package app.content

import io.reactivex.internal.operators.single.SingleCreate

abstract class SoundsLoader {
    abstract fun soundsSource(): SingleCreate<ArrayList<SoundModel>>

    abstract fun showSounds(sounds: ArrayList<SoundModel>)

    abstract fun clearSounds()

    /**
     * Clearing first makes the submitted sounds replace, not extend, those shown.
     */
    open fun submitSounds(sounds: ArrayList<SoundModel>) {
        clearSounds()
        showSounds(sounds)
    }
}
