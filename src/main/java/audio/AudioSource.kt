/*
 * Classifies a playable sound as foreground or background by its source string.
 */
package audio

sealed class AudioSource(
    open val audioSrc: String
) {
    data class ForegroundSound(override val audioSrc: String) : AudioSource(audioSrc)
    /**
     * Defaults to a bundled ambient asset when no source is given.
     */
    data class BackgroundSound(override val audioSrc: String = "asset:///sounds/ambient_background.mp3") : AudioSource(audioSrc)
}
