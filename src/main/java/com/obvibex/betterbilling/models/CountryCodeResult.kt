package com.obvibex.betterbilling.models

/**
 * The country of the user's Play account, or why it could not be had.
 */
sealed class CountryCodeResult {
    data class Success(val countryCode: String) : CountryCodeResult()
    data class Error(val message: String) : CountryCodeResult()
}
