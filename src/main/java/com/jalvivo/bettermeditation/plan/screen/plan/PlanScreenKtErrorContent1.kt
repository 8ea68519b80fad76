/*
 * Hands out a factory that builds a new ErrorView from the supplied Context on every call.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import android.content.Context
import com.jalvivo.bettermeditation.appcore.presentation.view.ErrorView

internal object PlanScreenKtErrorContent1 : (Context) -> ErrorView {
    override operator fun invoke(context: Context) = ErrorView(context)
}
