/*
 * Holds the course-list screen state, made of the course props, the active sort and three handler
 * wrappers. Every field has a default, so CoursesViewState() starts as an empty list with
 * SortType.DEFAULT.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import app.props.PropsAction

data class CoursesViewState(
    val courses: List<CourseProps> = emptyList(),
    val sortType: SortType = SortType.DEFAULT,
    // Handlers do nothing until the screen supplies real actions.
    val onFilterTap: PropsAction<() -> Unit> = PropsAction {},
    val onFilterSelectTap: PropsAction<(SortType) -> Unit> = PropsAction {},
    val onBackClick: PropsAction<() -> Unit> = PropsAction {}
)
