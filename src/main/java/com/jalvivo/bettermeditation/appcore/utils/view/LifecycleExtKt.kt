/*
 * Starts coroutines tied to a lifecycle, restarting them each time it reaches STARTED.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.launchOnState(
    block: suspend CoroutineScope.() -> Unit
) {
    val minState = Lifecycle.State.STARTED
    // repeatOnLifecycle cancels block when the lifecycle drops below STARTED and relaunches it on
    // return; the outer launch ends when the owner is destroyed.
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(minState) { block() }
    }
}

/** The block runs while the fragment's view is started (see [launchOnState]). */
fun Fragment.launchOnViewLifecycle(block: suspend CoroutineScope.() -> Unit) = viewLifecycleOwner.launchOnState(block)
