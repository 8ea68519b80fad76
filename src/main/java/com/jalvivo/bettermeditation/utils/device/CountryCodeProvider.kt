/*
 * Supplies the device's country code as a plain string.
 */
package com.jalvivo.bettermeditation.utils.device

interface CountryCodeProvider {
    fun getCountryCode(): String
}
