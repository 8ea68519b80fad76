/*
 * Contract for the background player that BreathingPlayerImpl loads, prepares, plays, pauses and
 * fades, with each fade returned as a Completable.
 */
package breathing

import audio2.AudioData
import io.reactivex.Completable

interface AudioPlayer {
    val state: PlayerState
    fun prepare()
    fun load(audioSourceData: AudioData, startPosition: Long)
    fun setAudible(isAudible: Boolean)
    fun play()
    fun pause()
    fun fadeIn(): Completable
    fun fadeOut(): Completable
}
