/*
 * One click handler shared by two dialog types, with kind choosing the branch. For 0 it reports a
 * back tap on the delete dialog's view model and dismisses; any other value calls o() and then
 * i(6) on the j1_2 fragment.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import androidx.fragment.app.DialogFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel
import com.onetrust.otpublishers.headless.UI.fragment.j1_2

class DialogButtonClickListener(
    private val dialog: DialogFragment,
    // 0 handles the delete dialog, any other value the OneTrust fragment
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // A smart cast, so the branch below sees ConfirmDeleteDialogFragment; a mismatched
                // dialog throws ClassCastException here.
                dialog as ConfirmDeleteDialogFragment
                val viewModel = dialog.viewModel.value as ManagePersonalDataViewModel
                viewModel.onBackTap()
                dialog.dismiss()
            }
            else -> {
                dialog as j1_2
                dialog.o()
                // When p0 is null, i(6) is skipped, but o() has already run.
                dialog.p0?.i(6)
            }
        }
    }
}
