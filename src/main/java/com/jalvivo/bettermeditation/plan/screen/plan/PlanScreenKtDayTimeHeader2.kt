/*
 * Holds icon, name and changed so that a (Composer, Int) callback can call dayTimeHeader again;
 * the callback's own Int argument is ignored.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.animation.b0_2
import androidx.compose.runtime.Composer

internal class PlanScreenKtDayTimeHeader2(
    private val icon: Int,
    private val name: Int,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        dayTimeHeader(icon, name, b0_2.e(changed or 1), composer)
    }
}
