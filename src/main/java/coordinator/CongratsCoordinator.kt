package coordinator

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder

/**
 * Closes the congrats screen: navigation goes back to the screen under it.
 */
class CongratsCoordinator(private val navControllerHolder: NavControllerHolder) : Coordinator {
    override fun close() {
        navControllerHolder.requestController { it.navigateUp() }
    }
}
