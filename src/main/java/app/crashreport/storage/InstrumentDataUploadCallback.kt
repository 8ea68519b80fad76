package app.crashreport.storage

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import graph.GraphRequest
import org.json.JSONException

class InstrumentDataUploadCallback(
    private val instrumentData: InstrumentData
): GraphRequest.GraphRequestCallback {

    override fun onCompleted(response: GraphResponse) {
        try {
            // Deletes only when response.c is null and success is true; a missing success key is
            // swallowed below.
            if (response.c != null || response.jsonObject?.getBoolean("success") != true) return
            CrashReportStorage.deleteReport(instrumentData.a)
        } catch (e: JSONException) { }
    }
}
