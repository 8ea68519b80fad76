/*
 * Contract for emitting effects and exposing the subject that carries them.
 */
package action

import effect.Effect
import io.reactivex.subjects.PublishSubject

interface ActionSource {

    val actionSubject: PublishSubject<Effect>

    fun emit(effect: Effect)
}
