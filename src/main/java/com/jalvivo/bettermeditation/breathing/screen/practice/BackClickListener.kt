package com.jalvivo.bettermeditation.breathing.screen.practice

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.sleep.dialog.EnableSleepTrackerDialog
import com.jalvivo.bettermeditation.sleep.dialog.WhatsNewTrackerDialog
import com.jalvivo.bettermeditation.sleep.screen.info.InfoFragment

/**
 * The sleep tracker's info page toolbar goes back; the enable dialog's Settings opens the app's
 * settings page (where the activity permission that the tracker needs is granted); the what's-new
 * dialog's Enable turns the tracker on. Each dialog then closes.
 */
class BackClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (fragment) {
            is InfoFragment -> fragment.activity?.onBackPressed()
            is EnableSleepTrackerDialog -> {
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
                )
                fragment.dismiss()
            }
            is WhatsNewTrackerDialog -> {
                fragment.viewModel.enableTracker()
                fragment.dismiss()
            }
        }
    }
}
