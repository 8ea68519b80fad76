/*
 * Effect body that sends HomeAction.ScreenLeftAction to the view model's state machine when the
 * launched coroutine starts.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import app.redux.action.HomeAction
import kotlinx.coroutines.CoroutineScope

internal class EpisodeScreenEffect(
	private val viewModel: SyvoTiaEpisodeViewModel,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.stateMachine.send(HomeAction.ScreenLeftAction)
	}
}
