/*
 * Binds LocalCourseEntity rows to an insert-or-replace statement, so a row with an existing id is
 * overwritten. The course is serialized to JSON text through the Moshi instance obtained from the
 * owning DAO.
 */
package app.progress2

import androidx.room.EntityInsertionAdapter
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import androidx.sqlite.db.SupportSQLiteStatement
import com.squareup.moshi.JsonWriter
import okio.Buffer
import java.io.IOException

internal class LocalCourseInsertionAdapter(
    private val owner: ProgressDaoImpl,
    database: SyvoTiaProgressDatabase,
) : EntityInsertionAdapter<LocalCourseEntity>(database) {

    /**
     * Placeholder 1 takes the id and placeholder 2 the course JSON, matching the bind indices
     * below.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `LocalCourse` (`id`,`course`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LocalCourseEntity) {
        statement.bindString(1, entity.id)
        // Fetched from the owner on every bind; the owner caches it after its first lookup.
        val courseHolder = owner.getConverters()
        val moshi = courseHolder.moshi
        val adapter = moshi.adapter(CourseModel::class.java)
        val json: String =
            try {
                val buffer = Buffer()
                adapter.toJson(JsonWriter.of(buffer), entity.course)
                buffer.readUtf8()
            } catch (e: IOException) {
                // An IOException from writing into the in-memory buffer is rethrown as an
                // unchecked AssertionError.
                throw AssertionError(e)
            }
        statement.bindString(2, json)
    }
}
