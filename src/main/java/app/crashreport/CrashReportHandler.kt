/*
 * Handles uncaught exceptions on a thread. When any frame in the throwable or its cause chain
 * passes CrashReportStorage.isRelevantFrame, the throwable goes to j0_2.c and is wrapped in an
 * InstrumentData crash report whose c is called. The previous handler then runs. sendReports later
 * uploads stored report files as JSON, passing a callback that holds all of them.
 */
package app.crashreport

import app.callbacks.CrashReportingGate
import app.crashreport.storage.CrashFileFilter
import app.crashreport.storage.CrashReportStorage
import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.measurement.internal.j0_2
import org.json.JSONArray

class CrashReportHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (checkForReactNative(e)) {
            j0_2.c(e)
            InstrumentData(e, InstrumentData.Type.CrashReport).c()
        }
        // Runs whether or not a frame matched; a null previous handler means nothing further
        // happens here.
        defaultHandler?.uncaughtException(t, e)
    }

    private fun checkForReactNative(throwable: Throwable?): Boolean {
        var e = throwable
        var last: Throwable? = null
        // The walk stops when a cause equals the throwable just checked, so a throwable that is
        // its own cause ends it.
        while (e != null && e != last) {
            val stackTrace = e.stackTrace
            if (stackTrace.any { CrashReportStorage.isRelevantFrame(it) }) {
                return true
            }
            last = e
            e = e.cause
        }
        return false
    }

    companion object {
        var instance: CrashReportHandler? = null

        fun sendReports() {
            if (CrashReportingGate.isRestricted()) return

            val reportFolder = CrashReportStorage.getReportDirectory()

            // A missing directory yields an empty list, and an empty array is still passed to
            // sendReports.
            val reportFiles = reportFolder?.listFiles(CrashFileFilter())?.toList() ?: emptyList()

            val reports = reportFiles.map { InstrumentData(it) }.filter { it.b() }.sortedWith(InstrumentDataComparator())

            val jsonReports = JSONArray()
            // Only the first five sorted reports are sent; for example, eight reports yield
            // indexes 0 to 4.
            for (i in 0 until reports.size.coerceAtMost(5)) {
                jsonReports.put(reports[i])
            }
            CrashReportStorage.sendReports("crash_reports", jsonReports, ReportUploadCallback(reports))
        }
    }
}
