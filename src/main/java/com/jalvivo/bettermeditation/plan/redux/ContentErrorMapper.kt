/*
 * Logs a throwable with Timber and converts it into a ContentState.Error carrying that same
 * throwable.
 */
package com.jalvivo.bettermeditation.plan.redux

import home.ContentState
import timber.log.Timber

internal object ContentErrorMapper : (Throwable) -> ContentState {
    override fun invoke(throwable: Throwable): ContentState {
        Timber.e(throwable, "failed to load self help plan")
        return ContentState.Error(throwable)
    }
}
