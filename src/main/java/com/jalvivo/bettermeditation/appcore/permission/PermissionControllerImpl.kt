/*
 * Turns an activity's runtime-permission request launcher into a stream of per-permission results.
 * onActivityReady registers a multiple-permission launcher on an AppCompatActivity and adds this
 * object as an observer of that activity's lifecycle. Each callback map is split into one
 * PermissionResult per entry and pushed to the subject. On ON_DESTROY, unregister releases the
 * launcher and removes the observer, so the two calls pair up per activity.
 */
package com.jalvivo.bettermeditation.appcore.permission

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.strings.VersionProvider
import io.reactivex.subjects.PublishSubject

class PermissionControllerImpl(
    context: Context,
    versionProvider: VersionProvider
) : PermissionController {

    private var unregisterCallback: (() -> Unit)? = null
    private lateinit var launcher: ActivityResultLauncher<Array<String>>

    // Emits the outcome of every requested permission
    private val results: PublishSubject<PermissionResult> = PublishSubject.create()

    override fun onActivityReady(activity: Activity) {
        // Only an AppCompatActivity gets a launcher and the observer; any other activity leaves
        // launcher uninitialized.
        if (activity !is AppCompatActivity) return
        launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.forEach { (permission, granted) ->
                results.onNext(PermissionResult(permission, granted))
            }
        }
        activity.lifecycle.addObserver(this@PermissionControllerImpl)
        // Captures this activity so that unregister removes the observer from the same lifecycle
        // it was added to.
        unregisterCallback = {
            activity.lifecycle.removeObserver(this@PermissionControllerImpl)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregister() {
        // Guards against ON_DESTROY arriving when onActivityReady never registered a launcher.
        if (::launcher.isInitialized) {
            launcher.unregister()
            unregisterCallback?.invoke()
            // Cleared so the removal closure and the activity it captures are not kept after
            // destruction.
            unregisterCallback = null
        }
    }
}
