/*
 * Drives a profile screen where the user can request their personal data or start its removal,
 * turning a view model's state into a request button, a progress bar, a loader overlay and error
 * snackbars. On view creation it wires the toolbar and both buttons and starts observing the state
 * LiveData. It then seeds that state with Initial, built from the stored request time, and hides
 * the request button for anonymous users according to the navigation argument. The view model is
 * scoped to the activity, so its state outlives this view and is reset to Initial each time the
 * view is rebuilt.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import analytics.profile.PersonalDataTapEvent
import android.os.Bundle
import app.redux.action.ClearSoundAction
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.gone
import com.jalvivo.bettermeditation.appcore.utils.view.hideAnimated
import com.jalvivo.bettermeditation.appcore.utils.view.showAnimated
import com.jalvivo.bettermeditation.appcore.utils.view.visible
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataState.Failed
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataState.Initial
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataState.Loading
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataState.Updated
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import com.google.android.material.snackbar.Snackbar
import databinding.ManagePersonalDataFragmentBinding
import javax.inject.Inject
import javax.inject.Provider
import loader.LoaderState
import viewmodel.ViewModelFactory

class ManagePersonalDataFragment :
    HiltBasePersonalDataFragment<ManagePersonalDataFragmentBinding>(ManagePersonalDataFragmentBinding::inflate) {

    /**
     * Handed to ViewModelFactory so the view model is built through injection; it must be injected
     * before the viewModel delegate is first read.
     */
    @Inject
    lateinit var viewModelProvider: Provider<ManagePersonalDataViewModel>

    private val navArgs: ManagePersonalDataFragmentArgs by navArgs()
    /**
     * Scoped to the hosting activity, so any fragment of that activity asking for this type
     * through activityViewModels gets the same instance.
     */
    private val viewModel: ManagePersonalDataViewModel by activityViewModels { ViewModelFactory(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            btnRemovePersonalData.setOnClickListener { requestRemovePersonalData() }

            btnRequestPersonalData.setOnClickListener { requestPersonalData() }
        }

        viewModel
            .state
            .observe(viewLifecycleOwner) { state ->
                binding.apply {
                    when (state) {
                        // Loading only shows the progress bar and leaves the request button as it
                        // was.
                        Loading -> progressBar.visible()
                        is Initial -> {
                            btnRequestPersonalData.apply {
                                // If the stored request falls within the last month,
                                // requestedPersonalData is true, so the button is disabled and
                                // shows the processing label; otherwise it is enabled with the
                                // request label.
                                isEnabled = !state.requestedPersonalData
                                text = getString(
                                    when {
                                        !state.requestedPersonalData -> R.string.personal_data_request
                                        else -> R.string.personal_data_request_processing
                                    }
                                )
                            }
                            progressBar.gone()
                        }
                        is Updated -> {
                            // Same rendering as Initial, so both states keep the button in step
                            // with requestedPersonalData.
                            btnRequestPersonalData.apply {
                                isEnabled = !state.requestedPersonalData
                                text = getString(
                                    when {
                                        !state.requestedPersonalData -> R.string.personal_data_request
                                        else -> R.string.personal_data_request_processing
                                    }
                                )
                            }
                            progressBar.gone()
                        }
                        is Failed -> {
                            // Only NETWORK and UNKNOWN show a snackbar; any other error type shows
                            // nothing, though the progress bar is still hidden below.
                            when (state.errorType) {
                                ErrorType.NETWORK -> Snackbar.make(
                                    container,
                                    container.context.getString(R.string.error_check_internet),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                                ErrorType.UNKNOWN -> Snackbar.make(
                                    container,
                                    container.context.getString(R.string.update_failed_unknown),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                                else -> Unit
                            }
                            progressBar.gone()
                        }
                    }
                }
            }

        // Set after the observer is registered and overwrites whatever the activity-scoped view
        // model kept from an earlier view, so each new view starts from the stored request time.
        viewModel.state.value =
            Initial(ManagePersonalDataViewModel.isWithinLastMonth(viewModel.preferences.getPersonalDataRequest()))

        with(binding) {
            val arg = navArgs
            // Only visibility is set here; the state observer still updates the hidden button's
            // text and enabled flag for anonymous users.
            if (arg.isAnonymous) {
                btnRequestPersonalData.gone()
            } else if (!arg.isAnonymous) {
                btnRequestPersonalData.visible()
            }
        }

        // Collection runs in the view lifecycle scope, so it ends when the view is destroyed; Open
        // shows the loader overlay with an animation and Close hides it.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.loaderState.collect {
                with(binding.loaderFrame) {
                    when (it) {
                        LoaderState.Close -> hideAnimated()
                        LoaderState.Open -> showAnimated()
                    }
                }
            }
        }
    }

    private fun requestRemovePersonalData() {
        // As the shared listener's branch (debug panel, out): the tap is tracked, then the store picks the dialog.
        viewModel.analytics.analytics.track(PersonalDataTapEvent("delete"))
        viewModel.stateMachine.dispatch(ClearSoundAction)
    }

    /**
     * Delegates entirely to the view model; the button changes only when state later emits a new
     * Initial or Updated value.
     */
    private fun requestPersonalData() {
        viewModel.requestPersonalData()
    }
}
