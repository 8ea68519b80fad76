/*
 * Receives AppsFlyer conversion and attribution callbacks and only logs them, successes at debug
 * level and failures as warnings. Null maps or messages are printed as "null".
 */
package app.analytics.tracking

import com.appsflyer.AppsFlyerConversionListener
import logging.AppLogger

class AttributionListener : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        AppLogger.d("Conversion data success: $conversionData")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        AppLogger.w("Conversion data fail: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        AppLogger.d("App open attribution: $attributionData")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        AppLogger.w("Attribution failure: $errorMessage")
    }
}
