/*
 * Shows a delete confirmation dialog backed by the activity-scoped ManagePersonalDataViewModel.
 * Cancelling calls the view model's onBackTap. Each of the three controls is wired to its own
 * listener class, and every listener is handed this fragment.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalvivo.bettermeditation.profile.databinding.ConfirmDeleteDialogBinding
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel
import viewmodel.ViewModelFactoryAdapter
import javax.inject.Inject
import javax.inject.Provider

class ConfirmDeleteDialogFragment :
    HiltBaseConfirmDeleteDialog<ConfirmDeleteDialogBinding>(ConfirmDeleteDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<ManagePersonalDataViewModel>

    companion object {
        const val requestCode = 0
    }

    /**
     * Kept as a Lazy rather than a delegated property, so callers must read viewModel.value. The
     * first read finds or creates the activity's instance.
     */
    val viewModel: Lazy<ManagePersonalDataViewModel> = activityViewModels {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Calls the view model directly instead of dispatching to its state machine.
        viewModel.value.onBackTap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Each listener gets this fragment rather than a callback.
            btnYes.setOnClickListener(DeleteDataClickListener(this@ConfirmDeleteDialogFragment))
            ivClose.setOnClickListener(CancelDeleteClickListener(this@ConfirmDeleteDialogFragment))
            btnNo.setOnClickListener(DialogButtonClickListener(this@ConfirmDeleteDialogFragment, 0))
        }
    }
}
