/*
 * Shows the personal-data settings screen, where the user can request a copy of their data or
 * start deleting it. Button taps send analytics events, then either start the request use case or
 * open the delete confirmation. The screen is redrawn from the view model's state LiveData. The
 * view model is scoped to the activity, so the confirmation dialog can push states here. A
 * subscription to request-status changes is created each time the view is created and removed when
 * the view is destroyed, so recreated views do not pile up subscriptions.
 */
package com.jalvivo.bettermeditation.presentation.screens.settings.personaldata

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.shared.core.analytics.events.PersonalDataClickEvent
import app.shared.core.di.module.PersonalDataModule
import app.shared.core.presentation.screens.base.BaseBreathingFragment
import app.shared.core.presentation.screens.error.model.PersonalDataErrorType
import app.shared.core.presentation.screens.settings.personaldata.PersonalDataState
import app.shared.core.presentation.screens.settings.personaldata.PersonalDataViewModel
import app.shared.core.presentation.screens.settings.personaldata.RequestCompletedAction
import app.shared.core.presentation.screens.settings.personaldata.RequestErrorConsumer
import app.shared.core.presentation.screens.settings.personaldata.RequestStatusConsumer
import app.shared.core.presentation.sheet.PeekSheet
import app.shared.core.presentation.viewmodel.ViewModelFactory
import app.shared.core.utils.views.hide
import app.shared.core.utils.views.show
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeMeditationsActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.manage_personal_data_fragment.*

class ManagePersonalDataFragment : BaseBreathingFragment(R.layout.manage_personal_data_fragment) {

    // Used only by the factory below, so injection in onCreate must happen before the view model
    // is first read, or the lateinit throws.
    @Inject lateinit var viewModelProvider: Provider<PersonalDataViewModel>

    // Scoped to the activity, so ConfirmDeleteDialogFragment gets the same instance and its
    // Loading state reaches the observer here.
    private val viewModel by activityViewModels<PersonalDataViewModel> { ViewModelFactory(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        btnRequestPersonalData.setOnClickListener {
            with(viewModel) {
                analytics.tracker.track(PersonalDataClickEvent("request"))
                // Set before subscribing so the button is disabled and progress is shown at once,
                // blocking a second tap while the request runs.
                state.value = PersonalDataState.Loading
                // The subscription is kept in the view model's disposables, not the fragment's, so
                // it is tied to the activity-scoped view model.
                disposables.add(
                    requestPersonalDataUseCase.execute()
                        .subscribe(RequestCompletedAction, RequestErrorConsumer(this))
                )
            }
        }

        btnRemovePersonalData
            .setOnClickListener {
                with(viewModel) {
                    analytics.tracker.track(PersonalDataClickEvent("delete"))
                    navigator.openDeleteConfirmation()
                }
            }

        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is PersonalDataState.Idle -> {
                    btnRequestPersonalData.apply {
                        // For example, with isRequested true the button is disabled and shows the
                        // processing text, and with false it is enabled and offers the request
                        // again.
                        isEnabled = !it.isRequested
                        setActionText(
                            if(!it.isRequested)
                                getString(R.string.personal_data_request)
                            else
                                getString(R.string.personal_data_request_processing)
                        )
                    }
                    progressBar.hide()
                }
                // Shows progress and disables the request button until the request completes.
                PersonalDataState.Loading -> {
                    btnRequestPersonalData.isEnabled = false
                    progressBar.show()
                }
                is PersonalDataState.Received -> {
                    btnRequestPersonalData.apply {
                        isEnabled = !it.isRequested
                        setActionText(
                            if(!it.isRequested)
                                getString(R.string.personal_data_request)
                            else
                                getString(R.string.personal_data_request_processing)
                        )
                    }
                    // The closeable flag keeps its default value
                    PeekSheet(
                        container,
                        getString(R.string.personal_data_request_received_content),
                        getString(R.string.personal_data_request_received_title),
                        peekHeight = resources.getDimension(R.dimen.peek_height)
                    ).show()
                    progressBar.hide()
                }
                is PersonalDataState.Error -> {
                    // The request button is enabled again from the stored request status.
                    btnRequestPersonalData.isEnabled =
                        !viewModel.isRequestInProgress(viewModel.requestStatusStorage.load())
                    // Only NETWORK and UNKNOWN show a message; the progress bar is hidden in every
                    // case.
                    when(it.errorType) {
                        PersonalDataErrorType.NETWORK -> Snackbar.make(
                            container,
                            container.context.getString(R.string.error_check_internet),
                            Snackbar.LENGTH_SHORT
                        ).show()
                        PersonalDataErrorType.UNKNOWN -> Snackbar.make(
                            container,
                            container.context.getString(R.string.update_failed_unknown),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    progressBar.hide()
                }
                else -> {}
            }
        }

        with(viewModel) {
            // Seeds the screen from the stored status, so a request still in progress keeps the
            // button disabled after the view is recreated.
            state.value = PersonalDataState.Idle(isRequestInProgress(requestStatusStorage.load()))
            // The first emission repeats the stored status, so it is skipped
            val statusSubscription = requestStatusRepository.observeRequestStatus()
                .skip(1)
                .subscribe(RequestStatusConsumer(this))
            // The view model outlives this view, so the lambda below keeps a way to drop exactly
            // this subscription when the view goes away.
            disposables.add(statusSubscription)
            removeStatusSubscription = { disposables.remove(statusSubscription) }
        }
    }

    // Null before the view is created and after it is destroyed; it is set only in onViewCreated.
    private var removeStatusSubscription: (() -> Unit)? = null

    override fun onDestroyView() {
        // Runs before super so the status consumer stops before the views it could update are torn
        // down.
        removeStatusSubscription?.invoke()
        removeStatusSubscription = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A cast error is thrown if the host activity is not HomeMeditationsActivity.
        appComponent
            .plus(PersonalDataModule(requireActivity() as HomeMeditationsActivity))
            .inject(this)
    }
}
