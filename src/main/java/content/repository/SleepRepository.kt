package content.repository

import app.content2.Sleep
import tq.a_2
import tq.y_2

/**
 * Same shape as SoundRepository: a y_2 of the whole list plus lookup by Int id.
 */
internal interface SleepRepository {
    val sleeps: y_2<List<Sleep>>

    fun getSleepById(id: Int): a_2
}
