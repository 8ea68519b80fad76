/*
 * Holds a value for a fragment through Kotlin property delegation and drops it whenever the
 * fragment's view lifecycle owner becomes null, which happens when the view is destroyed. The
 * fragment lifecycle observer registers the view-owner watcher in onCreate and unregisters it in
 * onDestroy. Reads return the held value, or rebuild it from the optional initializer while the
 * view lifecycle is at least INITIALIZED.
 */
package com.jalvivo.bettermeditation.appcore.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.reflect.KProperty

class AutoCleanedValue<T : Any> internal constructor(
        private val initializer: (() -> T)?,
        fragment: Fragment
) {

    /**
     * Null means either never set or cleared after the view was destroyed.
     */
    private var value: T? = null

    init {
        // Drops the held value once the fragment's view is gone
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                if (viewLifecycleOwner == null) {
                    value = null
                }
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is not tied to any lifecycle, so the matching removal in
                // onDestroy is needed to stop this observer from outliving the fragment.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
            }
        })
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cleared value is recreated lazily here, so a new view gets a fresh value instead of
        // one kept from the old view.
        return value
                ?: if (thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    value = initializer?.invoke()
                    // With a null initializer, a read before any set always ends here.
                    value ?: throw IllegalStateException("The value has not yet been set or no default initializer provided")
                } else {
                    throw IllegalStateException("Fragment might have been destroyed or not initialized yet")
                }
    }
}
