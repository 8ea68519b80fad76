/*
 * Runs the progress DAO of an in-memory Room database under Robolectric. It checks that a course
 * is stored and read back through a JSON column, and that inserting a row with an existing id
 * replaces that row instead of adding a second one.
 */
package app.progress2

import androidx.room.Room
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.jalvivo.bettermeditation.data.lannorix.model.DataModel
import data.json.MoshiHolder
import data.json.StoryListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProgressDaoImplTest {

    // The app's Moshi (MoshiModule) as far as courses need it.
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SyvoTiaProgressDatabase::class.java)
        .addTypeConverter(MoshiHolder(Moshi.Builder().add(StoryListAdapter.StoryListAdapterFactory())
            .add(PolymorphicJsonAdapterFactory.of(DataModel::class.java, "type")).build()))
        .build()
        .progressDao()

    @Test
    fun coursesRoundTripThroughTheirJsonColumn() = runBlocking {
        val course = CourseModel(
            1f, "c1", "stress", CourseModel.Card("Calm", "card.png", "d"), CourseModel.Preview("Calm", "p.png", "o"), emptyList()
        )
        dao.insertCourses(arrayListOf(LocalCourseEntity("c1", course)))
        // This uses the same id "c1" with version 2. The read below expects only this row, so the
        // insert must replace the first one.
        dao.insertCourses(arrayListOf(LocalCourseEntity("c1", course.copy(version = 2f))))

        // Equality holds only if the nested card, preview and list all survive the Moshi round
        // trip unchanged.
        assertEquals(listOf(LocalCourseEntity("c1", course.copy(version = 2f))), dao.getCourses())
    }

    @Test
    fun episodeProgressIsReplacedById() = runBlocking {
        dao.insertEpisodeProgress(EpisodeProgressEntity("e1", false))
        dao.insertEpisodeProgress(EpisodeProgressEntity("e2", false))
        dao.insertEpisodeProgress(EpisodeProgressEntity("e1", true))

        // The rows are compared as a set, so the order in which getEpisodeProgress returns them
        // does not matter.
        assertEquals(
            setOf(EpisodeProgressEntity("e1", true), EpisodeProgressEntity("e2", false)),
            dao.getEpisodeProgress().toSet()
        )
    }
}
