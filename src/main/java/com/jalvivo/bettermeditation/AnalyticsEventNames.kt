/*
 * Holds fixed lists of analytics event names, and "sale_confirmation_success" appears in all
 * three.
 */
package com.jalvivo.bettermeditation

object AnalyticsEventNames {

    val trackedEvents = listOf(
        "sale_confirmation_success", "sale_confirmation_refuse", "home_screen_view"
    )

    val saleConfirmationSuccessEvents = listOf("sale_confirmation_success")

    val saleConfirmationSuccessList = listOf(
        "sale_confirmation_success",
    )

}
