/*
 * Scores codecs by name as a MediaCodecUtil.f_2, and gathers stored crash reports for upload as a
 * FeatureManager.a_2. The upload path goes from the CrashReportStorage directory through the
 * ErrorReportFilter file filter, CrashReport parsing, sorting and a capped JSONArray to
 * sendReports with a ReportUploadCallback. The companion holds two static helpers that pass their
 * arguments to Intrinsics null checks; composeNode also drives a composer before it wraps another
 * in e1_2.
 */
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e1_2
import androidx.compose.ui.platform.c2_2

import app.callbacks.CrashReportingGate
import app.config.SdkSettings
import app.crashreport.storage.CrashReportStorage
import app.reporting.CrashReport
import app.reporting.ErrorReportFilter
import app.reporting.ReportUploadCallback
import app.reporting.SortKeyComparator

import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.mediacodec.d_2

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray

import util.Util

class ErrorReportUploader : FeatureManager.a_2, MediaCodecUtil.f_2<d_2> {
    companion object {

        @JvmStatic
        fun composeNode(
            composer: ComposerImpl,
            `$this_Layout`: c2_2,
            Layout: Function2<*, *, *>,
            composer1: ComposerImpl?,
            paramName: String,
            composer2: ComposerImpl,
        ): e1_2<ComposerImpl> {
            // The first composer receives both Updater.b and h(), while composer1 is only
            // null-checked after them, so a null composer1 throws NullPointerException naming
            // paramName only once those calls have run.
            Updater.b(
                composer,
                `$this_Layout`,
                Layout
            )
            composer.h()
            Intrinsics.checkNotNullParameter(composer1, paramName)
            return e1_2(composer2)
        }

        // Each value is checked against the parameter name passed right after it.
        @JvmStatic
        fun checkNotNullArgs(
            source: String?,
            memoText: String,
            introText: String?,
            numericCode: String,
            verify: String?,
            verify1: String,
        ) {
            Intrinsics.checkNotNullParameter(source, memoText)
            Intrinsics.checkNotNullParameter(introText, numericCode)
            Intrinsics.checkNotNullParameter(verify, verify1)
        }
    }

    // Scores a codec: 1 for Google/Android software codecs, -1 for the raw MTK audio decoder before API 26, else 0.
    override fun a(codecInfo: d_2): Int {
        val name = codecInfo.a
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            // Prefixes are matched case-sensitively, so "OMX.google.aac.decoder" scores 1, while
            // the MTK name needs an exact match and scores -1 at SDK 25 but 0 at SDK 26.
            if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else {
            1
        }
    }

    // Collects the stored error reports and sends up to 1000 of them.
    override fun e(enabled: Boolean) {
        // The check short-circuits, so when enabled is false neither setting is consulted and
        // nothing is sent.
        if (enabled && SdkSettings.isReportingEnabled() && !CrashReportingGate.isDisabled()) {
            val dir = CrashReportStorage.getReportDir()
            val files: Array<File> = if (dir == null) arrayOf() else dir.listFiles(ErrorReportFilter())
            val reports = ArrayList<CrashReport>()
            for (file in files) {
                val report = CrashReport(file)
                if (report.payload != null && report.reportId != null) {
                    reports.add(report)
                }
            }
            reports.sortWith(SortKeyComparator(0))
            val reportsJson = JSONArray()
            var i = 0
            // Sorting comes first, so the cap keeps the first 1000 in comparator order; with 1500
            // reports, only indices 0 to 999 enter the JSON, yet the callback still receives all
            // 1500.
            while (i < reports.size && i < 1000) {
                reportsJson.put(reports[i])
                ++i
            }
            CrashReportStorage.sendReports("error_reports", reportsJson, ReportUploadCallback(reports))
        }
    }
}
