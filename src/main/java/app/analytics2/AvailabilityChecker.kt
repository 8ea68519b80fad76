/*
 * Contract for a suspending availability check and for building a URL string from a domain.
 */
package app.analytics2

import app.billing.connection.BillingConnectionListener

interface AvailabilityChecker : BillingConnectionListener {
    suspend fun checkAvailability(): Boolean

    fun buildUrl(domain: String): String
}
