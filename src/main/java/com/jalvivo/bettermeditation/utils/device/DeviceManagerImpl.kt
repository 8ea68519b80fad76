/*
 * Supplies device details through DeviceInfo: time zone, push token, Android ID, random UUID,
 * advertising ID, OS version and language. Each value is read from Android or Java APIs at call
 * time, with nothing cached. The push token call blocks the calling thread while a coroutine runs,
 * so callers must invoke it off any thread that cannot wait.
 */
package com.jalvivo.bettermeditation.utils.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.analytics2.DeviceIdProvider
import app.label.Labeled
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import device.DeviceInfo
import kotlinx.coroutines.runBlocking
import java.util.TimeZone
import java.util.UUID

class DeviceManagerImpl(
    private val context: Context,
    localeProvider: AndroidLocaleProvider,
    private val firebaseMessaging: DeviceIdProvider,
    private val advId: Labeled,
) : DeviceInfo {

    private val localeProvider: LocaleProvider = localeProvider

    override fun getTimeZoneId(): String = TimeZone.getDefault().id

    // Blocks until the token is fetched; returns null if fetching fails.
    override fun getFcmToken(): String? {
        return runBlocking { runCatching { firebaseMessaging.fetchDeviceId() }.getOrNull() }
    }

    /**
     * The annotation silences lint's warning about reading the hardware-linked ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    override fun getAndroidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Each call returns a new random value, so callers must store it to reuse it.
     */
    override fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * A null label becomes an empty string.
     */
    override fun getAdvertisingId(): String = advId.label ?: ""

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getLocale(): String = localeProvider.getLanguageName()

    override fun reset() {}
}
