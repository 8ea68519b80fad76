/*
 * Adds an optional label to the billing connection listener contract.
 */
package app.label

import app.billing.connection.BillingConnectionListener

interface Labeled : BillingConnectionListener {
    val label: String?
}
