/*
 * Looks up a sound by Int id as a Completable, which carries no value, and gives all sounds as a
 * Single.
 */
package content.repository

import app.content2.Sound
import io.reactivex.Completable
import io.reactivex.Single

internal interface SoundRepository {
    fun getSoundById(id: Int): Completable

    val sounds: Single<List<Sound>>
}
