/*
 * Builds a single-process data store over the file from produceFile, with a default corruption
 * handler and one init task created from the migrations.
 */
package androidx.datastore.core

import handlers.DefaultCorruptionHandler
import java.io.File
import kotlinx.coroutines.g0_2

object f_2 {

    @JvmStatic
    fun <T> a(
        migrations: List<c_2<T>>,
        scope: g0_2,
        produceFile: () -> File
    ): SingleProcessDataStore<T> {
        val corruptionHandler = DefaultCorruptionHandler<T>()
        val initTasks = listOf(`DataMigrationInitializer$Companion$getInitializer$1`(migrations, null))
        return SingleProcessDataStore(produceFile, initTasks, corruptionHandler, scope)
    }
}
