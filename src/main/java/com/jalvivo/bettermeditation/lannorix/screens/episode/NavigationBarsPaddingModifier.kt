/*
 * Modifier factory for composed() that pads a modifier by the window's navigation-bar insets on
 * the sides its flags select, and never on the top. Every flag defaults to false, so with no
 * arguments no side gets padding.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

internal class NavigationBarsPaddingModifier(
	private val start: Boolean = false,
	private val end: Boolean = false,
	private val bottom: Boolean = false,
) : @Composable Modifier.() -> Modifier {
	@Composable
	override fun invoke(modifier: Modifier): Modifier {
		// The padding values come from rememberInsetsPaddingValues, so they follow inset changes
		// without rebuilding this modifier.
		return modifier.padding(
			paddingValues = rememberInsetsPaddingValues(
				insets = LocalWindowInsets.current.navigationBars,
				applyStart = start,
				applyTop = false,
				applyEnd = end,
				applyBottom = bottom,
			)
		)
	}
}
