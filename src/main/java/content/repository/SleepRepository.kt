package content.repository

import app.content2.Sleep
import io.reactivex.Completable as a_2
import io.reactivex.Single as y_2

/**
 * Same shape as SoundRepository: a y_2 of the whole list plus lookup by Int id.
 */
internal interface SleepRepository {
    val sleeps: y_2<List<Sleep>>

    fun getSleepById(id: Int): a_2
}
