/*
 * Reads the country ISO code of the current mobile network from TelephonyManager, logs it, and
 * returns it.
 */
package com.jalvivo.bettermeditation.utils.device

import android.content.Context
import android.telephony.TelephonyManager
import logging.AppLogger

class TelephonyCountryProvider(private val context: Context) : CountryCodeProvider {
    override fun getCountryCode(): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The value is returned exactly as TelephonyManager reports it, with no fallback.
        val countryCode = manager.networkCountryIso
        AppLogger.debug("Country code = $countryCode")

        return countryCode
    }
}
