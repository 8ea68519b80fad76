/*
 * Turns the android_announcements remote config entry into an AnnouncementsConfig on each call,
 * parsing it as a list of AnnouncementData.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import app.pricing.AnnouncementData
import java.util.concurrent.Callable

class AnnouncementsCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<AnnouncementsConfig> {

    override fun call(): AnnouncementsConfig {
        // The result of buildUrl for this key is used as the JSON text.
        val json = store.config.buildUrl("android_announcements")
        // The parsed list is passed on as is.
        val announcements = store.jsonProvider.queryList(AnnouncementData::class.java, json)
        return AnnouncementsConfig(announcements)
    }
}
