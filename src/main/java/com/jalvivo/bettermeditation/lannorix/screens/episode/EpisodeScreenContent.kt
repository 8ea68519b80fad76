/*
 * Screen body: renders episodeContent from the view model's current uiState and launches a startup
 * effect.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

internal class EpisodeScreenContent(
	private val viewModel: SyvoTiaEpisodeViewModel,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		episodeContent(uiState = viewModel.uiState.value)
		// The Unit key runs the effect once when this enters composition, not on every
		// recomposition.
		LaunchedEffect(Unit, EpisodeScreenEffect(viewModel))
	}
}
