/*
 * Maps an l_2 to a j_2 built from 0 and l_2.b(it.a).
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import v0.j_2
import v0.l_2

internal object PlanScreenKtGiftBanner1 : (l_2) -> j_2 {
    override fun invoke(it: l_2): j_2 {
        return j_2(kotlinx.coroutines.test.j_2.a(0, l_2.b(it.a)))
    }
}
