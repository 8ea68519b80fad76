/*
 * Reports the remote announcement settings and the locally assigned A/A test variation to the
 * analytics backends, turning each into a flat map of string parameters.
 */
package com.jalvivo.bettermeditation.presentation.remoteconfig.redux

import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.localconfig.Variation

class ConfigAnalytics(
    val analytics: Analytics
) {

    fun sendUserAnnouncements(config: AnnouncementsConfig) {
        // An empty announcement list sends nothing, so any values set earlier stay as they were.
        if (config.value.isNotEmpty()) {
            val params = mapOf(
                "announcements" to config.value.joinToString(
                    separator = ",",
                    prefix = "[",
                    postfix = "]"
                ) { data -> data.description }
            )
            analytics.updateAmplitudeParams(params)
            analytics.setOneSignalParams(params)
        }
    }

    fun sendLocalVariation(variation: Variation) {
        // A variation with num 2 is sent as the string "2".
        analytics.updateAmplitudeParams(mapOf("local_aa_test" to variation.num.toString()))
    }
}
