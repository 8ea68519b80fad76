package com.jalvivo.bettermeditation.presentation.screens.home

import kotlinx.coroutines.flow.FlowCollector

// Keeps the state flow collected; emitted values are ignored.
internal object HomeStateSink : FlowCollector<HomeScreenState> {
    /**
     * The body is empty, so collecting never does work per value.
     */
    override suspend fun emit(value: HomeScreenState) {
    }
}
