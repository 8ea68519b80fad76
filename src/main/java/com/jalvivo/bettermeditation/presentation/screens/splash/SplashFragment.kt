/*
 * On creation, the splash screen stops the legacy audio service, after the base splash setup has
 * run.
 */
package com.jalvivo.bettermeditation.presentation.screens.splash

import android.os.Bundle
import com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy
import fragments.BaseSplashFragment

class SplashFragment : BaseSplashFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().stopService(
            AudioServiceLegacy.IntentFactory.createIntent(requireContext())
        )
    }

}
