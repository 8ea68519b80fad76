/*
 * Declares queries for a language code and name, the available codes and locales, and the default
 * and current locales.
 */
package app.locale2

import java.util.Locale

interface LocaleProvider {

    fun getLanguageCode(): String
    fun getLanguageName(): String
    fun getLanguageCodes(): List<String>
    fun getLocales(): List<Locale>
    fun getDefaultLocale(): Locale
    fun getCurrentLocale(): Locale

}
