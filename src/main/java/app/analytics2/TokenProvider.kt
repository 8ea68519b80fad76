/*
 * Contract for fetching a token with suspension; the token may be null.
 */
package app.analytics2

import app.billing.connection.BillingConnectionListener

interface TokenProvider : BillingConnectionListener {
    suspend fun fetchToken(): String?
}
