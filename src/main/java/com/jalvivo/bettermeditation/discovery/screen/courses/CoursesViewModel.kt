/*
 * Maps the app-wide state stream into a CoursesViewState and keeps a user-chosen sort order
 * layered on top. Each distinct upstream state is mapped with the sort type already held, so later
 * store updates keep that order. updateSortType re-sorts the current courses at once, without
 * waiting for the stream.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.topic.Topic
import com.jalvivo.bettermeditation.discovery.mapper.CourseSorter
import com.jalvivo.bettermeditation.discovery.mapper.CoursesViewStateMapper
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class CoursesViewModel(
    val stateMachine: ActionStreams,
    private val coursesViewStateMapper: CoursesViewStateMapper,
    private val sortingPropsMapper: CourseSorter,
) : ViewModel() {
    private val mutableState = MutableStateFlow(CoursesViewState())
    val state: StateFlow<CoursesViewState> = mutableState

    init {
        viewModelScope.launch {
            // Collection lasts for the view model's lifetime. distinctUntilChanged skips equal
            // consecutive states, so the mapper does not rerun for duplicates.
            stateMachine.stateStream.asFlow().distinctUntilChanged().collect { state ->
                mutableState.update {
                    // The burnout flag is true only when a user exists and their chosen goals
                    // contain the OvercomeBurnoutTopic id. A null user or a null goal list gives
                    // false.
                    coursesViewStateMapper.mapToViewState(
                        state.discoveryState,
                        state.purchaseState,
                        it.sortType,
                        state.userState.user?.chosenGoals?.contains(Topic.OvercomeBurnoutTopic.id) == true,
                        state.flowTopicState
                    )
                }
            }
        }
    }

    fun updateSortType(type: SortType) {
        mutableState.update { previousViewState ->
            val newCourses = sortingPropsMapper.sortCourses(previousViewState.courses, type)
            previousViewState.copy(sortType = type, courses = newCourses)
        }
    }
}
