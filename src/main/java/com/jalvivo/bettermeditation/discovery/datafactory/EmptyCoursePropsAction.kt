/*
 * Singleton no-op function, usable wherever a () -> Unit callback is needed but nothing should
 * happen.
 */
package com.jalvivo.bettermeditation.discovery.datafactory

internal object EmptyCoursePropsAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
