package com.jalvivo.bettermeditation

import androidkeystore.AndroidKeyStoreStandIn
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The app as Robolectric runs it (it picks Test + the manifest's application class by name).
 * Robolectric starts no content provider of the manifest before Application.onCreate, as the
 * platform does (robolectric#8461), so this starts them first, then the app.
 */
open class TestMeditationApp : MeditationApp() {

    override fun onCreate() {
        // Crashlytics hands an uncaught exception on to the handler set before it; with none it ends the test JVM
        // without a trace. This one prints it and goes on, as a plain JVM does.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught on $thread"); error.printStackTrace() }
        // Robolectric has no Android Keystore, and the store's account repository opens its token storage at the start.
        AndroidKeyStoreStandIn.install()
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
