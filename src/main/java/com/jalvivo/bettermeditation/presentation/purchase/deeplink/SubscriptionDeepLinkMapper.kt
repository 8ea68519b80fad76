package com.jalvivo.bettermeditation.presentation.purchase.deeplink

import com.jalvivo.bettermeditation.R
import contract.Identifiable
import app.strings.ResourceStrings

class SubscriptionDeepLinkMapper(val stringProvider: ResourceStrings) {

    // Matches the url against the subscription deep link, ignoring any query part
    val mapToDeepLink: (String) -> Identifiable? = { url: String ->
        if (url.substringBefore("?") == stringProvider.getString(R.string.deep_link_subscription).substringBefore("?")) {
            // Keeps the full url, query included, not the compared part.
            SubscriptionDeepLink(url)
        } else {
            // Null for any other url.
            null
        }
    }
}
