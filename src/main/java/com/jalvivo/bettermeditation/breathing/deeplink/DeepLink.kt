/*
 * Deep-link variants that carry their target url and return it unchanged from clear(), which
 * OpenDeepLinkAction turns into a Uri.
 */
package com.jalvivo.bettermeditation.breathing.deeplink

import contract.Identifiable

sealed interface DeepLink : Identifiable {
    data class Notification(val url: String) : DeepLink {
        override fun clear() = url
    }

    data class DemoBreathDeepLink(val url: String) : DeepLink {
        override fun clear() = url
    }
}
