package app.locale2

import java.util.Locale

/**
 * Read-only language settings; every value comes from the implementing class.
 */
interface LocaleProvider {

    val languageCode: String
    val languageName: String
    val languageCodes: List<String>
    val locales2: List<Locale>
    val defaultLocale2: Locale
    val currentLocale: Locale

}
