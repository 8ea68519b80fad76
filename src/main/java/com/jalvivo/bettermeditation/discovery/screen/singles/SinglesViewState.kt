/*
 * Bundles the items to show, the current sort order and the filter, filter-selection and back
 * callbacks into one immutable value; every default is empty or a no-op, so SinglesViewState() is
 * usable before handlers exist.
 */
package com.jalvivo.bettermeditation.discovery.screen.singles

import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import app.props.PropsAction

internal data class SinglesViewState(
    val singles: List<SingleProps> = listOf(),
    val sortType: SortType = SortType.DEFAULT,
    val onFilterTap: PropsAction<() -> Unit> = PropsAction<() -> Unit>({}),
    val onFilterSelectTap: PropsAction<(SortType) -> Unit> = PropsAction<(SortType) -> Unit>({}),
    val onBackClick: PropsAction<() -> Unit> = PropsAction<() -> Unit>({})
)
