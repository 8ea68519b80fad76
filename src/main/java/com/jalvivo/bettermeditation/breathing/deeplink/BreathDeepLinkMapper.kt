/*
 * Maps an incoming url to a DeepLink. Either of the two breath links becomes a Notification
 * carrying that url. Any other url yields the first-breath demo link, or null once the first
 * breath is completed.
 */
package com.jalvivo.bettermeditation.breathing.deeplink

import com.jalvivo.bettermeditation.R
import contract.Identifiable
import preferences.Preferences
import app.strings.ResourceStrings

class BreathDeepLinkMapper(
    private val stringProvider: ResourceStrings,
    private val preferences: Preferences,
) {

    val mapToDeepLink: (String) -> Identifiable? = { url ->
        if (url == stringProvider.getString(R.string.deep_link_breath) ||
            url == stringProvider.getString(R.string.deep_link_breath_slash)
        ) {
            DeepLink.Notification(url)
        } else {
            DeepLink.DemoBreathDeepLink(stringProvider.getString(R.string.deep_link_first_breath_screen))
                .takeUnless { preferences.isFirstBreathCompleted() }
        }
    }
}
