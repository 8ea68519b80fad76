/*
 * Deletes the file of every report it was given once the upload response's JSON result has a true
 * success field; a non-null c leaves them all.
 */
package app.crashreport

import app.crashreport.storage.CrashReportStorage
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException
import r5.n_2

class ReportUploadCallback(private val reports: List<InstrumentData>) : n_2.b_2 {
    override fun b(response: GraphResponse) {
        try {
            if (response.c != null) {
                return
            }

            val result = response.d

            // A null result keeps the files, and so does a missing or non-boolean success field,
            // since that throws the JSONException swallowed below.
            if (result?.getBoolean("success") == true) {
                reports.forEach { CrashReportStorage.deleteReport(it.a) }
            }
        } catch (e: JSONException) {
        }
    }
}
