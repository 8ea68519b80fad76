/*
 * Holds a deep-link URL; clear() returns that URL unchanged.
 */
package com.jalvivo.bettermeditation.moodtracker.deeplinks

import contract.Identifiable

data class MoodTrackerDeepLink(
    val url: String
) : Identifiable {

    override fun clear(): String = url

}
