/*
 * Lifts DataCollectionReducer onto the whole personal-data state. Only AnalyticsEvent actions
 * reach it, and its result replaces just the dataCollectionState field through copy.
 */
package com.jalvivo.bettermeditation.presentation.personaldata

import app.redux.action.AnalyticsEvent
import app.redux.action.EmptyEventD
import com.jalvivo.bettermeditation.redux.core.state.PersonalDataState

class DataCollectionStateReducer(
    private val dataCollectionReducer: DataCollectionReducer
) : (PersonalDataState, EmptyEventD) -> PersonalDataState {

    /**
     * Any other EmptyEventD returns lastState itself, so no copy is made.
     */
    override operator fun invoke(lastState: PersonalDataState, action: EmptyEventD): PersonalDataState = when (action) {
        is AnalyticsEvent -> lastState.copy(
            dataCollectionState = dataCollectionReducer.reduce(lastState.dataCollectionState, action)
        )
        else -> lastState
    }
}
