/*
 * Answers locale queries from two sources. The app's Resources give the first configured locale
 * and the displayed locale tag, and the system Resources give the device's locale list.
 * Locale.getDefault() is used as a fallback when a list is empty.
 */
package app.locale3

import android.content.res.Resources
import android.os.LocaleList
import app.locale2.LocaleProvider
import com.jalvivo.bettermeditation.R
import java.util.Locale

class AndroidLocaleProvider(
    private val resources: Resources
) : LocaleProvider {
    /**
     * Returns the country part of the first app locale, for example "US" for en-US. A locale with
     * no country gives an empty string.
     */
    override fun getLanguageCode(): String {
        val locales = resources.configuration.locales
        return if (locales.size() > 0) {
            locales.get(0).country
        } else {
            Locale.getDefault().country
        }
    }

    /**
     * Gives the default locale's language code, for example "en" for en-US, not a display name.
     */
    override fun getLanguageName(): String = Locale.getDefault().language

    /**
     * ISO 639-1 (two-letter) language codes
     */
    override fun getLanguageCodes(): List<String> =
        listOf("es", "fr", "de", "it", "pt", "ru", "uk", "ro")

    override fun getLocales(): List<Locale> {
        // Resources.getSystem() gives the device configuration, so app-level locale overrides do
        // not show up here.
        val systemLocaleList: LocaleList = Resources.getSystem().configuration.locales
        return if (systemLocaleList.isEmpty.not()) {
            // Keeps the system's preference order, with index 0 as the most preferred locale.
            List(systemLocaleList.size()) { systemLocaleList.get(it) }
        } else {
            listOf(Locale.getDefault())
        }
    }

    override fun getDefaultLocale(): Locale {
        val systemLocaleList: LocaleList = Resources.getSystem().configuration.locales
        return if (systemLocaleList.isEmpty.not()) {
            systemLocaleList.get(0)
        } else {
            Locale.getDefault()
        }
    }

    override fun getCurrentLocale(): Locale {
        // The tag comes from a localized string resource, so it matches whichever resource locale
        // the app is displaying.
        val languageTag = resources.getString(R.string.current_displayed_locale)
        return Locale.forLanguageTag(languageTag)
    }
}
