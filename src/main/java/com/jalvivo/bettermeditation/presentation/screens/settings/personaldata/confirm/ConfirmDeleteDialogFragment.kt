/*
 * Asks the user to confirm deleting their personal data. "Yes" puts the shared view model into
 * Loading, starts the delete use case and dismisses the dialog. The close icon and "No" only
 * record a cancel event and dismiss. The view model is shared with the personal-data screen, which
 * shows the loading and result states.
 */
package com.jalvivo.bettermeditation.presentation.screens.settings.personaldata.confirm

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.shared.core.analytics.events.ConfirmDeleteClickEvent
import app.shared.core.di.module.PersonalDataModule
import app.shared.core.presentation.screens.base.BaseDialogFragment
import app.shared.core.presentation.screens.settings.personaldata.DeleteCompletedAction
import app.shared.core.presentation.screens.settings.personaldata.DeleteErrorConsumer
import app.shared.core.presentation.screens.settings.personaldata.PersonalDataState
import app.shared.core.presentation.screens.settings.personaldata.PersonalDataViewModel
import app.shared.core.presentation.viewmodel.ViewModelFactory
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeMeditationsActivity
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.confirm_delete_dialog.*

class ConfirmDeleteDialogFragment : BaseDialogFragment() {

    @Inject lateinit var viewModelProvider: Provider<PersonalDataViewModel>

    // Same activity-scoped instance as ManagePersonalDataFragment, so states set here are drawn by
    // that screen after the dialog closes.
    private val viewModel by activityViewModels<PersonalDataViewModel> { ViewModelFactory(viewModelProvider) }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the dialog built below supplies the window it sits in.
        val view = LayoutInflater.from(activity).inflate(R.layout.confirm_delete_dialog, null, false)
        setDialogView(view)
        return buildDialog(dialogBuilder())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btnYes.setOnClickListener {
            with(viewModel) {
                analytics.tracker.track(ConfirmDeleteClickEvent("delete"))
                // Set before the use case starts so the underlying screen disables its request
                // button and shows progress at once.
                state.value = PersonalDataState.Loading
                disposables.add(
                    deletePersonalDataUseCase.execute()
                        .subscribe(DeleteCompletedAction(this), DeleteErrorConsumer(this))
                )
            }
            // Dismisses without waiting for the result; the subscription is held by the view
            // model, not the dialog, so dismissing does not cancel it.
            dismiss()
        }

        ivClose.setOnClickListener {
            // The close icon and the "No" button record the same cancel event, so analytics cannot
            // tell them apart.
            viewModel.analytics.tracker.track(ConfirmDeleteClickEvent("cancel"))
            dismiss()
        }

        btnNo.setOnClickListener {
            viewModel.analytics.tracker.track(ConfirmDeleteClickEvent("cancel"))
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any click reads the view model, since its factory needs the injected
        // provider; a cast error is thrown if the host is not HomeMeditationsActivity.
        appComponent
            .plus(PersonalDataModule(requireActivity() as HomeMeditationsActivity))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
