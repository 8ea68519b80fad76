package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import stream.ActionStream
import io.reactivex.ObservableSource

object RefreshStoriesEffect :
    (SleepAction.ResumeSleepAction) -> ObservableSource<out SleepAction.PreviousSleepAction> {
    /**
     * Maps each resume action to exactly one previous action, with no state read.
     */
    override fun invoke(it: SleepAction.ResumeSleepAction): ObservableSource<out SleepAction.PreviousSleepAction> {
        return ActionStream.just(SleepAction.PreviousSleepAction)
    }
}
