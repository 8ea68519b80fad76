package mapper

import app.locale2.LocaleProvider
import app.strings.ResourceStrings

/** What a web page's address is made of: the app's language and the strings that format it. */
class UrlMapper(val languageConfig: LanguageConfig, val stringFormatter: ResourceStrings)

/** The language that the app shows, and the languages that have their own web pages. */
class LanguageConfig(private val localeProvider: LocaleProvider) {

    fun currentLanguage(): String = localeProvider.getCurrentLocale().language

    fun supportedLanguages(): List<String> = localeProvider.getLanguageCodes()
}
