package com.jalvivo.bettermeditation.appcore.utils.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Block restarts each time the owner is started and is cancelled when it stops.
 */
fun LifecycleOwner.launchOnState(
    block: suspend CoroutineScope.() -> Unit
) {
    val minState = Lifecycle.State.STARTED
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(minState) { block() }
    }
}
