/*
 * Holds the data collection state, which starts as Unset.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class PersonalDataState(
    val dataCollectionState: DataCollectionState = DataCollectionState.Unset
)
