package media

import audio.AudioSource
import io.reactivex.Completable

/** Audio tracks ahead of their playback (AudioTrackUseCase: a journey's or moment's track is pre-cached). */
interface AudioRepository {
    fun toCompletable(audioTrack: AudioSource): Completable
}
