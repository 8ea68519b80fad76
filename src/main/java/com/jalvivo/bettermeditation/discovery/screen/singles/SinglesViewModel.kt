/*
 * Maps the app-wide state stream into SinglesViewState while keeping the user's chosen sort type.
 * A coroutine started in init collects the stream in viewModelScope until the view model is
 * cleared. Each new app state is remapped, and updateSortType re-sorts the current list locally.
 * Both paths write through MutableStateFlow.update, so neither overwrites a concurrent change from
 * the other.
 */
package com.jalvivo.bettermeditation.discovery.screen.singles

import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.discovery.mapper.CourseSorter
import com.jalvivo.bettermeditation.discovery.mapper.SinglesViewStateMapper
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

internal class SinglesViewModel(
    val stateMachine: ActionStreams,
    val singlesViewStateMapper: SinglesViewStateMapper,
    val sortingPropsMapper: CourseSorter
) : ViewModel() {

    /**
     * Starts from a default SinglesViewState, which the screen shows until the first app state
     * arrives.
     */
    private val mutableState: MutableStateFlow<SinglesViewState> =
        MutableStateFlow(SinglesViewState())
    val state: StateFlow<SinglesViewState> = mutableState

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops consecutive app states that are equal, so the mapper runs
            // only when the state actually changes.
            stateMachine.refCountStreamA.asFlow().distinctUntilChanged()
                .collect { appState ->
                    mutableState.update {
                        // The mapper receives the previous sortType, so a new app state does not
                        // discard the user's chosen order.
                        singlesViewStateMapper.mapToViewState(
                            appState.discoveryState,
                            appState.purchaseState,
                            it.sortType
                        )
                    }
                }
        }
    }

    fun updateSortType(type: SortType) {
        // Sorts the list already held in state instead of remapping from app state. The next app
        // state then rebuilds the list through the mapper using this stored type.
        mutableState.update { state ->
            state.copy(
                singles = sortingPropsMapper.sortCourses(state.singles, type),
                sortType = type
            )
        }
    }

}
