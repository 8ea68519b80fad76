/*
 * Holds one tracked event, with both sums, queued until analytics is ready.
 */
package com.jalvivo.bettermeditation

internal data class PendingEvent(
    val category: String,
    val action: String,
    val labels: Map<String, String>,
    val toSum: Double?,
    val valueToSum: Double?
)
