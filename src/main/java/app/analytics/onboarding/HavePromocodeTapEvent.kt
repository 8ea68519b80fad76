/*
 * A single shared promocode tap event whose screen label is fixed rather than passed in.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object HavePromocodeTapEvent : AnalyticsEvent(
    category = "onboarding",
    action = "have_promocode_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
    )
)
