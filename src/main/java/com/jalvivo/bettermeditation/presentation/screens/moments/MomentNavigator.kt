/*
 * Performs moment screen navigation; each method hands a lambda to the router's
 * NavControllerHolder through requestController and acts on the NavController it receives.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments

import androidx.core.os.bundleOf
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource

class MomentNavigator(val navigator: MomentRouter) {

    fun openMomentPlaybackScreen(journeyId: Int) {
        // The momentId key must match the destination's argument name.
        navigator.navControllerHolder.requestController { navController ->
            navController.navigate(R.id.action_open_moment_playback, bundleOf("momentId" to journeyId))
        }
    }

    /**
     * The three values go into one bundle under the keys congratsSource, name and contentId, so
     * position arrives as contentId.
     */
    fun openCongratsScreen(
        congratsSource: CongratsSource,
        momentName: String,
        position: Int
    ) {
        navigator.navControllerHolder.requestController { navController ->
            navController.navigate(
                R.id.action_open_congrats,
                bundleOf("congratsSource" to congratsSource, "name" to momentName, "contentId" to position)
            )
        }
    }

    /**
     * Pops the top destination off the back stack.
     */
    fun close() {
        navigator.navControllerHolder.requestController { navController ->
            navController.popBackStack()
        }
    }
}
