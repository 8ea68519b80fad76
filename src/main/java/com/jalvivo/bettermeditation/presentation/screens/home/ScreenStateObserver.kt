/*
 * Redraws the home chrome from each emitted HomeScreenState: the bottom navigation, toolbar, skip
 * button, step progress, leaflet animations and two navigation badges. Each flag picks fading in
 * or out, so repeated states just reapply the same visibility.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenStateObserver(
    private val activity: HomeActivity
) : FlowCollector<HomeScreenState> {

    /**
     * Read once at construction, so the activity's binding must already be inflated.
     */
    private val binding = activity.binding

    override suspend fun emit(value: HomeScreenState) {
        with(value) {

            if (value.isBottomNavigationVisible) {
                binding.divider.fadeIn()
                binding.bottomNavigationView.fadeIn()
                // Showing the navigation resets the mini-player progress to 0.
                activity.setMiniPlayerProgress(0f)
            } else {
                // hide() is used here rather than fadeOut, unlike the other hidden views.
                binding.divider.hide()
                binding.bottomNavigationView.hide()
            }

            if (value.isToolbarVisible) binding.toolbar.fadeIn() else binding.toolbar.fadeOut()

            if (value.isSkipVisible) binding.tvSkip.fadeIn() else binding.tvSkip.fadeOut()

            with(binding.progress) {
                if (value.isProgressVisible) {
                    fadeIn()
                    // Moves the indicator to progressStep out of a fixed total of 4 steps.
                    updateSteps(value.progressStep, 4, true)
                } else {
                    fadeOut()
                }
            }

            with(binding) {
                if (value.areLeafletsVisible) {
                    lottiAnimLeafletsLeft.fadeIn()
                    lottiAnimLeafletsRight.fadeIn()
                } else {
                    lottiAnimLeafletsLeft.fadeOut()
                    lottiAnimLeafletsRight.fadeOut()
                }
            }

            with(binding) {
                // getOrCreateBadge makes the badge on first use, so both badges exist and only
                // their visibility follows the flags.
                activity.updateNavBadge(
                    bottomNavigationView.getOrCreateBadge(R.id.fragmentSounds),
                    value.hasSoundsBadge
                )
                activity.updateNavBadge(
                    bottomNavigationView.getOrCreateBadge(R.id.discovery_graph),
                    value.hasDiscoveryBadge
                )
            }
        }
    }
}
