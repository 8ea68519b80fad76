/*
 * Builds the completable for one MissMyExTap, choosing what to return by the pending flag stored
 * in preferences.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import io.reactivex.CompletableSource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.b_2
import io.reactivex.internal.operators.completable.g_2
import io.reactivex.internal.operators.completable.h_2

internal class TodayMiddlewareOverrideMissMyExDataAction(private val middleware: TodayMiddleware) :
    (AppAction.MissMyExTap) -> CompletableSource {
    override fun invoke(it: AppAction.MissMyExTap): CompletableSource {
        // When isMissMyExPending returns false, updateMissMyEx.execute() is passed to h_2 together
        // with a lambda that calls clearMissMyExPending. When it returns true, b_2.a is returned
        // and no update runs.
        return if (!middleware.preferences.isMissMyExPending()) {
            g_2(
                h_2(middleware.updateMissMyEx.execute(), Functions.d, Functions.d) {
                    middleware.preferences.clearMissMyExPending()
                }
            )
        } else {
            b_2.a
        }
    }
}
