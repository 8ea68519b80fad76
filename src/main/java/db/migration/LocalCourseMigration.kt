/*
 * Upgrades the database from version 1 to 2 by creating the LocalCourse table, then importing
 * courses from a JSON file in the app's files directory. Each course becomes a row keyed by its id
 * that holds the course re-serialized to JSON with Moshi.
 */
package db.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.strings.ContextReference
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import com.jalvivo.bettermeditation.data.lannorix.model.SyvoTiaModel
import com.squareup.moshi.Moshi
import java.io.File

class LocalCourseMigration(
    private val filesDirProvider: ContextReference,
    private val moshi: Moshi
) : Migration1To2() {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS LocalCourse " +
                    "(id TEXT NOT NULL, course TEXT NOT NULL, " +
                    "PRIMARY KEY(id))"
        )
        // Failures while reading or importing the stored courses are ignored.
        runCatching {
            val fileJson = File(filesDirProvider.context.filesDir, "micro_education.json").readText()
            // The !! turns a null parse result into an exception, which runCatching then swallows.
            val syvoTia = moshi.adapter(SyvoTiaModel::class.java).fromJson(fileJson)!!
            syvoTia.courses.forEach { course ->
                val values = ContentValues(2)
                values.put("id", course.id)
                values.put(
                    "course",
                    moshi.adapter(CourseModel::class.java).toJson(course)
                )
                // CONFLICT_REPLACE makes a repeated course id overwrite the earlier row, so the
                // last duplicate wins.
                database.insert("LocalCourse", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }
}
