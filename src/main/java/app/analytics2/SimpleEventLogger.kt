/*
 * Marker contract that adds nothing beyond BillingConnectionListener.
 */
package app.analytics2

import app.billing.connection.BillingConnectionListener

interface SimpleEventLogger : BillingConnectionListener
