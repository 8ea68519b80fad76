/*
 * Assembles the whole sleep screen by running the stories and music mappers on the same
 * ApplicationState and passing scrollToTop through unchanged.
 */
package com.jalvivo.bettermeditation.sleep.mapper

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import sleep2.SleepViewState

class SleepViewStateMapper(
    private val sleepStoriesViewStateMapper: SleepStoriesViewStateMapper,
    private val sleepListViewStateMapper: SleepMusicViewStateMapper
) {

    /**
     * Both sub-mappers run on every call and each reads the state on its own, so one tab can be
     * Loading while the other shows Content.
     */
    fun mapState(
        state: ApplicationState,
        scrollToTop: Boolean
    ) = SleepViewState(
        storiesViewState = sleepStoriesViewStateMapper.mapState(state),
        musicViewState = sleepListViewStateMapper.mapState(state),
        scrollToTop = scrollToTop
    )
}
