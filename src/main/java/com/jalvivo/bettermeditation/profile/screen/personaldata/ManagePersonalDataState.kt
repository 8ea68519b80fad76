/*
 * Screen states for the personal-data view model: Loading while a call runs, Updated after a
 * granted request, and Failed with a mapped error.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType

sealed class ManagePersonalDataState {
    object Loading : ManagePersonalDataState()
    data class Initial(val requestedPersonalData: Boolean) : ManagePersonalDataState()
    data class Updated(val requestedPersonalData: Boolean) : ManagePersonalDataState()
    data class Failed(val errorType: ErrorType) : ManagePersonalDataState()
}
