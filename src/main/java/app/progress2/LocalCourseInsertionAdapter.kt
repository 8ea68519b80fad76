package app.progress2

import androidx.room.j_2
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import com.squareup.moshi.s_2
import okio.e_2
import w2.f_2
import java.io.IOException

internal class LocalCourseInsertionAdapter(
    private val owner: ProgressDaoImpl,
    database: SyvoTiaProgressDatabase,
) : j_2<LocalCourseEntity>(database) {

    /**
     * Placeholder 1 is the id and 2 the course JSON, matching the bind calls below.
     */
    override fun c(): String =
        "INSERT OR REPLACE INTO `LocalCourse` (`id`,`course`) VALUES (?,?)"

    override fun e(statement: f_2, entity: LocalCourseEntity) {
        if (entity.id == null) {
            statement.h1(1)
        } else {
            statement.S(1, entity.id)
        }
        // Called per entity, but getConverters returns the cached holder after the first call.
        val courseHolder = owner.getConverters()
        val moshi = courseHolder.moshi
        val adapter = moshi.a(CourseModel::class.java)
        val json: String =
            try {
                val buffer = e_2()
                adapter.e(s_2(buffer), entity.course)
                buffer.r()
            } catch (e: IOException) {
                // A serialization IOException becomes an AssertionError, so callers catching
                // Exception will not intercept it.
                throw AssertionError(e)
            }
        statement.S(2, json)
    }
}
