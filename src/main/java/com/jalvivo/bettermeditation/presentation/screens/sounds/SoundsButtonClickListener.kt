/*
 * Dispatches the play sound action to the fragment's view model state machine on every click,
 * whichever view was clicked.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import android.view.View
import app.redux.action.SoundAction

class SoundsButtonClickListener(private val fragment: SoundsListFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        fragment.viewModel.stateMachine.dispatch(SoundAction.PlaySoundAction)
    }
}
