/*
 * apply encodes an incoming payload into a byte array, and e fetches cloudbridge settings with a
 * GET request when its flag is true. The companion holds two static helpers: one builds a log
 * line, and one adds a string's length to a number.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.firebase.messaging.v_2
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import java.io.ByteArrayOutputStream
import java.io.IOException
import org.json.JSONException

class CloudBridgeSettingsFetcher : gh.d_2, FeatureManager.a_2 {

    override fun apply(t: Any?): Any {
        val payload = t as qo.a_2
        return ByteArrayOutputStream().also {
            try {
                v_2.a.a(payload, it)
            } catch (e: IOException) {
                // Encoding failures return whatever was written so far
            }
        }.toByteArray()
    }

    override fun e(isEnabled: Boolean) {
        // When isEnabled is false, nothing is requested or logged.
        if (isEnabled) {
            val tag = com.facebook.appevents.cloudbridge.b_2.b
            try {
                // The path is "/cloudbridge_settings" followed by the string from r5.m_2.b(), and
                // the request is logged before d() is called on it.
                val request = r5.n_2(null, "/cloudbridge_settings" + r5.m_2.b(), null, HttpMethod.GET, com.facebook.appevents.cloudbridge.a_2())
                d6.p_2.a_2.b(LoggingBehavior.APP_EVENTS, tag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                request.d()
            } catch (e: JSONException) {
                d6.p_2.a_2.b(LoggingBehavior.APP_EVENTS, tag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", kotlin.e_2.b(e))
            }
        }
    }

    companion object {
        @JvmStatic
        fun logMessage(msg: String, number: Boolean, someInt: Int, someString: String) {
            // The boolean is appended as text, so a msg of "ok" with true gives "oktrue".
            OTLogger.a(someInt, someString, StringBuilder(msg).append(number).toString())
        }

        @JvmStatic
        fun sumLength(str: String?, num: Int): Int {
            // A null str becomes "null" through toString, so sumLength(null, 2) returns 6.
            return str.toString().length + num
        }
    }
}
