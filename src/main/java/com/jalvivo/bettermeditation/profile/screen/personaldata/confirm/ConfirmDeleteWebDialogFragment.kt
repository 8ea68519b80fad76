/*
 * Asks the user to confirm deleting web data and sends each outcome onward. The dialog shares
 * ManagePersonalDataViewModel with its activity. A cancel goes to that view model, and the three
 * buttons get listener objects that are given this fragment.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalvivo.bettermeditation.profile.databinding.ConfirmWebDeleteDialogBinding
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import javax.inject.Inject
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class ConfirmDeleteWebDialogFragment : HiltBaseConfirmDeleteWebDialog<ConfirmWebDeleteDialogBinding>(
    ConfirmWebDeleteDialogBinding::inflate
) {

    companion object {
        const val requestCode = 0
    }

    @Inject
    lateinit var viewModelProvider: Provider<ManagePersonalDataViewModel>

    /**
     * The view model is scoped to the activity, so it is the same instance other fragments there
     * use. The factory reads viewModelProvider only on the first read of value, so injection must
     * have happened by then.
     */
    val viewModel: Lazy<ManagePersonalDataViewModel> = activityViewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onCancel(dialog: DialogInterface) {
        // onCancel runs on back press or an outside tap, but not on dismiss(), so only those exits
        // count as a back tap.
        viewModel.value.onBackTap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnYes.setOnClickListener(DeleteWebDataClickListener(this@ConfirmDeleteWebDialogFragment))
        binding.ivClose.setOnClickListener(WebDeleteDismissClickListener(this@ConfirmDeleteWebDialogFragment))
        binding.btnNo.setOnClickListener(WebDeleteDismissAltClickListener(this@ConfirmDeleteWebDialogFragment))
    }
}
