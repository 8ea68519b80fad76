package content.repository

import app.content2.Sound
import io.reactivex.Completable as a_2
import io.reactivex.Single as y_2

/**
 * Same shape as SleepRepository, with Sound in place of Sleep.
 */
internal interface SoundRepository {
    fun getSoundById(id: Int): a_2

    val sounds: y_2<List<Sound>>
}
