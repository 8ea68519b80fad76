/*
 * Another shared no-argument callback whose invocation has no effect.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

internal object CoursesViewState3 : () -> Unit {
    override operator fun invoke() {}
}
