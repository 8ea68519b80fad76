package content.repository

import app.content2.Sleep
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Same shape as SoundRepository: a Single of the whole list plus lookup by Int id.
 */
internal interface SleepRepository {
    val sleeps: Single<List<Sleep>>

    fun getSleepById(id: Int): Completable
}
