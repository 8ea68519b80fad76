/*
 * Holds a list of announcements under the android_announcements key, empty by default.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import app.pricing.AnnouncementData

data class AnnouncementsConfig(
    override val value: List<AnnouncementData> = emptyList()
) : ConfigValue<List<AnnouncementData>>("android_announcements", value)
