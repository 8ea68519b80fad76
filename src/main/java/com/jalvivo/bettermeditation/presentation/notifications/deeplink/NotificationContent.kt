/*
 * A sealed set of notification payloads that also act as deep links. Discount and Trial carry
 * identical fields, so they are told apart only by type, which the mapper picks from the
 * notification id.
 */
package com.jalvivo.bettermeditation.presentation.notifications.deeplink

import contract.DeepLink
import contract.Identifiable

sealed interface NotificationContent : DeepLink {
    val deepLink: Identifiable?
    val id: Int
    val title: String
    val message: String

    data class Discount(
        override val deepLink: Identifiable?,
        override val id: Int,
        override val title: String,
        override val message: String
    ) : NotificationContent

    data class Trial(
        override val deepLink: Identifiable?,
        override val id: Int,
        override val title: String,
        override val message: String
    ) : NotificationContent
}
