package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell

import app.callback.PlaybackCallback
import com.jalvivo.bettermeditation.utils.device.CountryCodeProvider
import app.locale2.LocaleProvider

import java.util.Locale

/**
 * Treats the region as restricted when the device country code or the locale language code is in the restricted list.
 */
class LocaleRegionChecker(
    private val localeProvider: LocaleProvider,
    private val telephoneProvider: CountryCodeProvider,
    private val environmentProvider: PlaybackCallback
) : RegionChecker {
    // Make sure to check for possible region restrictions by country and language
    private val restrictedCountryCodes = listOf("ru", "by", "be", "ua", "uk")

    /**
     * Reads both providers on every call, so the result follows their current values.
     */
    override fun isRestrictedRegion(): Boolean {
        environmentProvider.onPause()
        // Both codes are lowercased so that input such as "RU" still matches the lowercase list.
        // The language code is checked against the same list.
        val countryCode = telephoneProvider.getCountryCode().lowercase(Locale.getDefault())
        if (countryCode in restrictedCountryCodes ||
            localeProvider.getLanguageCode().lowercase(Locale.getDefault()) in restrictedCountryCodes) {
            return true
        }
        return false // No region restrictions
    }
}
