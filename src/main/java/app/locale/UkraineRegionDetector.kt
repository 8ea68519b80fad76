/*
 * Reports Ukraine when the upper-cased SIM country code equals "UA", or when any provided locale
 * has a language or country that upper-cases to "UA".
 */
package app.locale

import android.content.Context
import android.telephony.TelephonyManager
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import region.RegionChecker

class UkraineRegionDetector(
    private val context: Context,
    localeProvider: AndroidLocaleProvider,
) : RegionChecker {
    private val localeProvider: LocaleProvider = localeProvider

    override fun isUkraine(): Boolean {
        val imCountry = context.getSystemService(TelephonyManager::class.java)
            .simCountryIso
            .uppercase()
        // The SIM check short-circuits, so locales are read only when it fails.
        return imCountry == "UA" ||
            localeProvider.getLocales().any { locale ->
            locale.language.uppercase() == "UA" ||
                locale.country.uppercase() == "UA"
        }
    }
}
