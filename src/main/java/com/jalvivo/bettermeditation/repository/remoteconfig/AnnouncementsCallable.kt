package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import app.pricing.AnnouncementData
import java.util.concurrent.Callable

class AnnouncementsCallable(@JvmField val store: RemoteConfigFirebaseStoreImpl) : Callable<Any> {

    override fun call(): Any {
        // The key must match the remote parameter name. Parse exceptions are not caught here.
        val json = store.config.getString("android_announcements")
        val announcements = store.jsonProvider.fromJson(AnnouncementData::class.java, json)
        return AnnouncementsConfig(announcements)
    }
}
