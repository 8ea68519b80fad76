/*
 * Writes each state it receives into the view model's LiveData; requestPersonalData uses it as its
 * render step.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

class ManagePersonalDataViewModelRequestPersonalData4(
    private val viewModel: ManagePersonalDataViewModel
) : Function1<ManagePersonalDataState, Unit> {
    override fun invoke(state: ManagePersonalDataState) {
        viewModel.state.value = state
    }
}
