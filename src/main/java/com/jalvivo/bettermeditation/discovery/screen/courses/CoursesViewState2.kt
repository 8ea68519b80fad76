/*
 * A shared callback that takes a SortType, ignores it and does nothing.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType

internal object CoursesViewState2 : (SortType) -> Unit {
    override operator fun invoke(p1: SortType) {}
}
