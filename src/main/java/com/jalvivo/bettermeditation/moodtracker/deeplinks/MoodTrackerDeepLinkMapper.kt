/*
 * Recognises the mood tracker's external deep link by comparing an incoming URL with a string
 * resource, and wraps a match in a MoodTrackerDeepLink.
 */
package com.jalvivo.bettermeditation.moodtracker.deeplinks

import com.jalvivo.bettermeditation.R
import contract.Identifiable
import app.strings.ResourceStrings

class MoodTrackerDeepLinkMapper(
    private val stringProvider: ResourceStrings
) {

    val mapToDeepLink: (String) -> Identifiable? = { url ->
        if (url == stringProvider.getString(R.string.mood_tracker_feature_external_deeplink)) {
            MoodTrackerDeepLink(url)
        } else {
            null
        }
    }

}
