/*
 * Combines the store's action stream with a 60-second countdown, maps each pair into a
 * SpecialGiftState and publishes it as a StateFlow. That flow starts as Empty.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift

import action.ActionStreams
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.plan.mapper.SpecialGiftMapper
import io.reactivex.Flowable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import java.util.concurrent.TimeUnit

class SpecialGiftSubscriptionViewModel @ViewModelInject constructor(
    val stateMachine: ActionStreams,
    private val mapper: SpecialGiftMapper
) : ViewModel() {

    private val mutableState = MutableStateFlow<SpecialGiftState>(SpecialGiftState.Empty)
    val state: StateFlow<SpecialGiftState> = mutableState.asStateFlow()

    init {
        // Cancelled when the view model is cleared, which also ends the Rx subscriptions behind
        // asFlow.
        viewModelScope.launch {
            val sale = stateMachine.refCountStream()
            // take(60) limits the ticks to elapsed values 1 through 60.
            val secondFlow: Flowable<Long> = Flowable.interval(1, TimeUnit.SECONDS).take(60L).map { it + 1 }
            // Starts with 0 so the countdown is shown right away, then ticks once per second
            val timer = Flowable.concatArray(
                Flowable.just(0L),
                secondFlow
            )
            // Emits only after both sources have emitted once. The remaining time runs from 60
            // down to 0, so elapsed 15 gives 45. After the timer completes, new sale values are
            // still mapped with 0.
            Flowable.combineLatest(sale, timer) { state, elapsedTime -> mapper.map(state, 60L - elapsedTime) }
                .asFlow()
                .collect { mutableState.emit(it) }
        }
    }
}
