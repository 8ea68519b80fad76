/*
 * Turns the state machine's state and effect streams into one DiscoveryViewState flow for the
 * discovery screen. Two coroutines in viewModelScope share mutableViewState: one rebuilds the view
 * state from each distinct store state, and the other raises scrollToTop when a matching effect
 * arrives. Both write through update, and each rebuild copies scrollToTop from the previous value,
 * so only onScrolledToTop lowers the flag.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.topic.Topic
import com.jalvivo.bettermeditation.discovery.mapper.DiscoveryViewStateMapper
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import effect.MessageEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class DiscoveryViewModel(
    val stateMachine: ActionStreams,
    private val discoveryViewStateMapper: DiscoveryViewStateMapper
) : ViewModel() {

    /**
     * Starts with an all-default state, so the screen sees empty lists and a Connected network
     * until the first store state is mapped.
     */
    private val mutableViewState = MutableStateFlow(DiscoveryViewState())
    val viewState = mutableViewState

    /**
     * distinctUntilChanged drops a state equal to the previous one, so an unchanged state causes
     * no rebuild.
     */
    init {
        // Each rebuild replaces every field except scrollToTop, and onReloadClicked keeps its
        // default. burnoutFirst is true only when the user, its chosenGoals and the burnout topic
        // id are all present.
        viewModelScope.launch {
            stateMachine.stateStream
                .asFlow()
                .distinctUntilChanged()
                .collect { state ->
                    mutableViewState.update { viewState ->
                        DiscoveryViewState(
                            programs = when {
                                // If both are Content, programs lists courses then singles. If one
                                // is Content and the other Error, it lists only the loaded one.
                                // Any other mix, such as both Error, gives an empty list.
                                state.discoveryState.journeysContent is JourneysContent.Content
                                    && state.discoveryState.momentsContent is PagesState.Content ->
                                    listOf(discoveryViewStateMapper.coursesProps.value, discoveryViewStateMapper.singlesProps.value)

                                state.discoveryState.journeysContent is JourneysContent.Content
                                    && state.discoveryState.momentsContent is PagesState.Error ->
                                    listOf(discoveryViewStateMapper.coursesProps.value)

                                state.discoveryState.journeysContent is JourneysContent.Error
                                    && state.discoveryState.momentsContent is PagesState.Content ->
                                    listOf(discoveryViewStateMapper.singlesProps.value)

                                else -> emptyList()
                            },
                            mindFullMoments = listOf(discoveryViewStateMapper.discoveryMindFullMomentsMapper()),
                            microLearningItem = discoveryViewStateMapper.microLearningMapper.map(
                                syvoTiaState = state.syvoTiaState,
                                flowTopicState = state.flowTopicState,
                                cacheState = state.cacheState,
                                connectivityState = state.connectivityState,
                                burnoutFirst = state.userState.user?.chosenGoals?.contains(Topic.OvercomeBurnoutTopic.id) == true
                            ),
                            scrollToTop = viewState.scrollToTop,
                            networkState = state.discoveryState.networkState
                        )
                    }
                }
        }
        // Only MessageEffect.NoOp acts here, by setting scrollToTop; every other effect is
        // ignored.
        viewModelScope.launch {
            stateMachine.effectStream
                .asFlow()
                .collect { effect ->
                    when (effect) {
                        is MessageEffect.NoOp -> {
                            mutableViewState.update {
                                it.copy(scrollToTop = true)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Called by the screen once it has scrolled to the top, so a later NoOp effect scrolls again.
     */
    fun onScrolledToTop() {
        mutableViewState.update { it.copy(scrollToTop = false) }
    }
}
