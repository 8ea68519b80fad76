/*
 * Opens the congratulations screen by filling the congrats deep-link template with a source tag,
 * the session name and the session id, then navigating there with a fade animation. The
 * navigateToDeepLink call gets R.id.breathing_graph and false, while the sibling deep-link actions
 * pass the current graph id and true.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.redux.core.state.BreathSource

internal class OpenCongratsScreenAction(
    private val dependencies: BreathingNavigationDependencies,
    private val breathSource: BreathSource,
    private val sessionName: String,
    private val sessionId: Int,
) : (NavController) -> Unit {
    /**
     * DEMO_BREATH maps to CongratsSource.DEMO_BREATH, and every other BreathSource value is sent
     * as BREATHING. The id goes in as text, so 42 becomes "42".
     */
    override fun invoke(requestController: NavController) {
        requestController.navigateToDeepLink(
            fillUriTemplate(
                dependencies.stringProvider.getString(R.string.deep_link_congrats),
                breathSource.let { if (it == BreathSource.DEMO_BREATH) CongratsSource.DEMO_BREATH.toString() else CongratsSource.BREATHING.toString() },
                sessionName,
                sessionId.toString()
            ),
            ScreenFadeAnimation,
            R.id.breathing_graph,
            false
        )
    }
}
