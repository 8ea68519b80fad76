package com.jalvivo.bettermeditation.affirmation.deeplink

import com.jalvivo.bettermeditation.R
import contract.Identifiable
import app.strings.ResourceStrings

class AffirmationDeepLinkMapper(private val stringProvider: ResourceStrings) {

    // Accepts the affirmation link with or without a trailing slash; any other URL maps to null.
    val mapToDeepLink: (String) -> Identifiable? = { url ->
        when (url) {
            // Both strings are read again on every call, and matching is exact, so added query
            // parameters or different casing give null.
            stringProvider.getString(R.string.deep_link_affirmation),
            stringProvider.getString(R.string.deep_link_affirmation_slash),
            -> AffirmationDeepLink(url)
            else -> null
        }
    }
}
