/*
 * Same template for sounds: subclasses provide source, show and clear steps, and submitSounds,
 * unless overridden, clears then shows.
 */
package app.content

import io.reactivex.internal.operators.single.SingleCreate
import media.SoundEntity

abstract class SoundsLoader {
    abstract fun soundsSource(): SingleCreate<ArrayList<SoundEntity>>

    abstract fun showSounds(sounds: ArrayList<SoundEntity>)

    abstract fun clearSounds()

    open fun submitSounds(sounds: ArrayList<SoundEntity>) {
        clearSounds()
        showSounds(sounds)
    }
}
