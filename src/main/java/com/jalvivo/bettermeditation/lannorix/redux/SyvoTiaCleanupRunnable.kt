/*
 * Callback that runs cleanup on the given middleware's coordinator.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import functions.Callback

class SyvoTiaCleanupRunnable(
    val middleware: SyvoTiaMiddleware,
) : Callback {
    override fun run() =
        middleware.coordinator.cleanup()
}
