/*
 * Handles the GraphResponse of an upload. Stored crash reports are deleted by guid for every
 * Report in validReports, but only when response.c is null and response.d holds "success" true.
 */
package app.reporting

import com.facebook.GraphResponse
import org.json.JSONException
import r5.n_2
import app.crashreport.storage.CrashReportStorage

/**
 * Удаляет отчеты, получение которых подтвердил сервер
 */
class ReportUploadCallback(private val validReports: ArrayList<Report>) : n_2.b_2 {
    override fun b(response: GraphResponse) {
        try {
            if (response.c == null) {
                val jsonResult = response.d
                // A null d yields null rather than true, so nothing is deleted. A missing or
                // non-boolean "success" throws JSONException, which is swallowed and likewise
                // keeps the reports.
                val success = jsonResult?.getBoolean("success")
                if (success == true) {
                    // delete all associated crash logs
                    for (report in validReports) {
                        CrashReportStorage.deleteCrashReportsById(report.guid)
                    }
                }
            }
        } catch (ignored: JSONException) {}
    }
}
