/*
 * Declares how preferences are made empty, read from a file stream, and a value written out.
 */
package androidx.datastore.core

import androidx.datastore.preferences.core.MutablePreferences
import java.io.FileInputStream
import java.io.IOException

interface j_2<T> {

    fun t(): MutablePreferences

    fun u(input: FileInputStream): MutablePreferences

    @Throws(IOException::class)
    fun v(value: Any?, output: SingleProcessDataStore.b_2): Unit?

}
