/*
 * Implements three callback interfaces in one class. Its JSON reader walks one object and keeps
 * the filename string and the Base64-decoded contents. It returns them as a crashlytics file model
 * only when both were found, and otherwise throws an error naming each missing key. The failure
 * callback logs the exception, and the event callback only casts its argument. Companion helpers
 * build survey colours from two colour strings and join two strings.
 */
package androidx.constraintlayout.motion.widget

import android.util.Base64
import android.util.JsonReader
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import java.io.IOException
import kotlin.jvm.internal.DefaultConstructorMarker

class e_2() : el.OnFailureListener, xj.ZipOperator.ZipFunction, un.Notifier.Listener {

    constructor(source: th.EventLog.Source, flags: Int) : this()

    /**
     * Reads an object holding a file name and its Base64 encoded contents.
     */
    @Throws(IOException::class)
    override fun a(reader: JsonReader): Any {
        // Both stay null until their key is read, so a null afterwards means that key was absent.
        var s: String? = null
        reader.beginObject()
        var b: ByteArray? = null
        while (reader.hasNext()) {
            val nextName = reader.nextName()
            if ("filename" == nextName) {
                val string = reader.nextString()
                if (string == null) {
                    throw NullPointerException("Null filename")
                }
                s = string
            } else if ("contents" == nextName) {
                val decode = Base64.decode(reader.nextString(), 2)
                if (decode == null) {
                    throw NullPointerException("Null contents")
                }
                b = decode
            } else {
                // Unknown keys are skipped, so extra fields do not fail the read.
                reader.skipValue()
            }
        }
        reader.endObject()
        // Collects the missing names; with neither key present the message becomes "Missing
        // required properties: filename contents".
        var string = if (s == null) " filename" else ""
        if (b == null) {
            string += " contents"
        }
        if (string.isEmpty()) {
            return com.google.firebase.crashlytics.internal.model.g_2(s, b)
        }
        throw IllegalStateException("Missing required properties:$string")
    }

    override fun d(it: Exception) {
        uv.AppLogger.instance.e(it, "Failed to get shortcut settings intent")
    }

    override fun invoke(event: Any?) {
        event as th.EventLog
    }

    companion object {

        @JvmStatic
        fun b(
            firstColor: String,
            secondColor: String,
            mask: Int,
            marker: DefaultConstructorMarker?
        ): SurveyUiColors {
            return SurveyCustomization(firstColor, secondColor).toSurveyUiColors()
        }

        @JvmStatic
        fun c(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }
    }
}
