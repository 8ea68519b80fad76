/*
 * Restarts the app with the locale chosen in the spinner. The selection is stored in
 * DebugOverrides.language, and the package's launch intent is built with FLAG_ACTIVITY_CLEAR_TASK.
 * The view models kept by the onboarding graph's back stack entry are then cleared where possible,
 * and finally the intent is started.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jalvivo.bettermeditation.databinding.DebugFragmentBinding as DebugPanelBinding
import com.jalvivo.bettermeditation.R
import debug.DebugOverrides

class RestartAppClickListener(
    val binding: DebugPanelBinding,
    val fragment: DebugPanelFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugOverrides.language = binding.spinnerLocale.selectedItem.toString()

        // The !! throws if the package manager returns no launch intent for this package.
        val intent = fragment.requireContext().packageManager
            .getLaunchIntentForPackage(fragment.requireContext().packageName)!!.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

        runCatching {
            // Failures while clearing the onboarding graph's view models are ignored
            fragment.requireParentFragment().findNavController()
                .getBackStackEntry(R.id.onboarding_graph)
                .viewModelStore
                .clear()
        }

        fragment.startActivity(intent)
    }
}
