/*
 * Room row in LocalCourse keyed by a string id. The CourseModel is written as JSON by
 * LocalCourseInsertionAdapter and parsed back in ProgressDaoImpl.
 */
package app.progress2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel

@Entity(tableName = "LocalCourse")
data class LocalCourseEntity(
    @PrimaryKey val id: String,
    @ColumnInfo val course: CourseModel,
)
