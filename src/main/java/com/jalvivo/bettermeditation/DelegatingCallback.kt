/*
 * Each override uses the delegate only when that callback fires. A delegate of the wrong type
 * fails at that moment with ClassCastException, not at construction. A single instance is
 * therefore only usable for the callback its delegate matches.
 */
package com.jalvivo.bettermeditation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import cache.CacheFiller
import com.intercom.composer.input.IconProvider
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import download.DownloadCoordinator
import download.SingleFileDownloader
import io.ComponentProvider
import io.DeferredComponent
import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager
import io.reactivex.functions.Predicate

/**
 * Serves several single-method callbacks from one delegate; each callback casts the delegate
 * to the type it works with.
 */
class DelegatingCallback(val delegate: Any) :
    DeferredComponent.Handler<Any?>, Predicate<Any?>, IconProvider, CacheFiller.ProgressListener {

    /**
     * The delegate must be a one-argument function returning Boolean, and its result is the
     * predicate result.
     */
    override fun test(value: Any?): Boolean {
        return (delegate as (Any?) -> Boolean).invoke(value)
    }

    /**
     * Progress is reported only when the downloader has a progress callback. For example, a
     * requestLength of 200 with bytesCached of 50 gives 25.0f. An unknown or zero length reports
     * -1.0f.
     */
    override fun onProgressChanged(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val callback = (delegate as SingleFileDownloader).progressCallback
        if (callback != null) {
            // -1 marks an unknown length; 0 would divide by zero
            val percent = if (requestLength != -1L && requestLength != 0L) bytesCached * 100.0f / requestLength else -1.0f
            (callback as DownloadCoordinator.DownloadTask).onProgress(requestLength, percent, bytesCached)
        }
    }

    override fun getIconDrawable(iconName: String, context: Context): Drawable? {
        return TextInputManager.a(delegate as TextInputManager, iconName, context)
    }

    /**
     * The debug line is written only when debug logging is enabled for the "FirebaseCrashlytics"
     * tag. The component from the provider is then stored in the proxy's nativeComponent holder.
     */
    override fun onNativeComponentAvailable(provider: ComponentProvider<Any?>) {
        val proxy = delegate as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        proxy.nativeComponent.set(component)
    }
}
