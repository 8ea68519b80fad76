/*
 * Builds a click listener that, on tap, dispatches a close-tap action carrying the fragment's web
 * content type.
 */
package com.jalvivo.bettermeditation.plan.screen.webcontent

import android.view.View
import app.redux.action.AppAction

object WebContentClickListener {

    fun from(fragment: WebContentFragment): View.OnClickListener =
        View.OnClickListener {
            // The cast throws ClassCastException if the fragment's view model is not a
            // WebContentViewModel.
            with(fragment.viewModel.value as WebContentViewModel) {
                actionDispatcher
                    .dispatch(
                        AppAction.WebContentCloseTap(fragment.args.value.type)
                    )
            }
        }
}
