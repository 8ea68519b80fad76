/*
 * Callback that writes each Boolean it receives into the view model's isLoading value.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile

class LoadUserInfoLambda5(
    private val viewModel: ProfileViewModel
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        viewModel.isLoading.value = loading
    }
}
