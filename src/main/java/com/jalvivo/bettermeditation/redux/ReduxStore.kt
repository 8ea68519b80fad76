/*
 * Forwards each emitted Effect to a PublishSubject exposed as actionSubject, so subscribers see
 * only effects emitted after they subscribe.
 */
package com.jalvivo.bettermeditation.redux

import action.ActionSource
import effect.Effect
import io.reactivex.subjects.PublishSubject

internal class ReduxStore : ActionSource {

    //=====================================================
    // Encapsulation
    //=====================================================

    private val subject = PublishSubject.create<Effect>()

    //=====================================================
    // Behavior
    //=====================================================

    override fun emit(event: Effect) = subject.onNext(event)

    /**
     * Returns the same subject instance, so holders can also push effects directly.
     */
    override val actionSubject: PublishSubject<Effect> get() = subject
}
