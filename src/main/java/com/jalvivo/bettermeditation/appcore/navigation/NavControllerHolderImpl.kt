/*
 * Runs navigation blocks against a controller, queueing them until setController supplies one and
 * then launching each in a coroutine. release drops the controller and cancels running blocks, so
 * later requests queue again.
 */
package com.jalvivo.bettermeditation.appcore.navigation

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import dispatchers.DispatcherProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class NavControllerHolderImpl : NavControllerHolder {
    private val job = SupervisorJob()
    private var navController: NavController? = null
    private val pendingBlocks = ArrayList<((NavController) -> Unit)>()
    override fun requestController(block: (NavController) -> Unit) {
        val controller = navController
        if (controller != null) {
            // The block runs in a new coroutine, so this call returns before the block has run.
            CoroutineScope(job + DispatcherProvider.instance.job).launch {
                // Errors thrown by the block are logged and not rethrown.
                try {
                    block.invoke(controller)
                } catch (e: Throwable) {
                    Log.e("NavControllerHolder", "Navigation block failed", e)
                }
            }
        } else {
            pendingBlocks.add(block)
        }
    }

    override fun setController(controller: NavHostController) {
        // This must be set before the replay below, or each requestController call would add back
        // into pendingBlocks while it is being iterated.
        navController = controller
        if (pendingBlocks.isNotEmpty()) {
            pendingBlocks.forEach {
                requestController(it)
            }
            pendingBlocks.clear()
        }
    }

    override fun release() {
        navController = null
        // Only the children are cancelled, so the job stays active and later launches still run.
        job.cancelChildren()
    }
}
