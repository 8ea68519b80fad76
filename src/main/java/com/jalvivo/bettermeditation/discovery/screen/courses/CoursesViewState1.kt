/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

internal object CoursesViewState1 : () -> Unit {
    override operator fun invoke() {}
}
