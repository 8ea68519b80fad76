/*
 * Centers an element on its parent along both axes using centerTo.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.constraintlayout.compose.ConstrainScope

internal object StatisticsLogLineLambda4 : Function1<ConstrainScope, Unit> {
	override fun invoke(scope: ConstrainScope) {
		scope.centerTo(scope.parent)
	}
}
