/*
 * Broadcasts each dispatched action to current subscribers; late subscribers get no earlier
 * actions.
 */
package action

import app.redux.action.Action
import io.reactivex.subjects.PublishSubject
import streams.ActionStream

class ActionDispatcher {
    private val subject = PublishSubject.create<Action>()
    val actions: ActionStream<Action> = subject.hide()

    fun dispatch(action: Action) = subject.onNext(action)
}
