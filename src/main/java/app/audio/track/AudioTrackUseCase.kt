/*
 * Turns the audio track set on this use case into a repository completable.
 */
package app.audio.track

import audio.AudioSource
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import io.reactivex.Completable
import media.AudioRepository

class AudioTrackUseCase(
    private val repository: AudioRepository,
) : UseCaseCompletable() {
    /**
     * Must be assigned before the completable is built, or the lateinit read throws.
     */
    lateinit var audioTrack: AudioSource

    override fun buildUseCaseCompletable(): Completable {
        return repository.toCompletable(audioTrack)
    }
}
