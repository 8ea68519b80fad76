/*
 * Closes ConfirmLogOutDialog without touching its view model; the dialog puts it on its close
 * icon.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View

class LogOutDismissClickListener(
    private val dialog: ConfirmLogOutDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
