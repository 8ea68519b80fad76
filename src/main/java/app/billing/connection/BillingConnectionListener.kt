/*
 * Receives notice when the billing service connection is established or lost.
 */
package app.billing.connection

interface BillingConnectionListener {
    fun onConnected()
    fun onDisconnected()
}
