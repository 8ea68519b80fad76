package com.jalvivo.bettermeditation

import androidkeystore.AndroidKeyStoreStandIn
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The app as Robolectric runs it (it picks Test + the manifest's application class by name).
 * Robolectric starts no content provider of the manifest before Application.onCreate, as the
 * platform does (robolectric#8461), so this starts them first, then the app. Robolectric has no
 * Android Keystore either, which the account's token storage opens: the stand-in takes its place.
 */
class TestMeditationApp : MeditationApp() {

    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
