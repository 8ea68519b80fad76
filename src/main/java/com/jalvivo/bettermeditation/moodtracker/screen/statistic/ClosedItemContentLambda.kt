/*
 * Wraps a call to ClosedItemContent as a function of a Composer and an Int, passing the captured
 * text, modifier, image resource and changed flags on every invocation.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ClosedItemContentLambda(
    private val modifier: Modifier,
    private val closedImage: Int,
    private val closedText: String,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, force: Int) {
		ClosedItemContent(closedText, modifier, composer, closedImage, updateChangedFlags(changed or 1))
	}
}
