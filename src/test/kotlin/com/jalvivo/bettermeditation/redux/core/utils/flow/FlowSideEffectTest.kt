/*
 * Tests the on<T> side-effect builder. It runs the block of each matching action as a Flow and
 * merges the emitted actions into one Observable, cancelling the earlier block when a newer
 * matching action arrives. A CompletableDeferred holds each block after its first emit, so the
 * cancellation can be observed.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowSideEffectTest {

    @Test
    fun aNewerActionCancelsTheBlockOfTheEarlierOne() {
        val gate = CompletableDeferred<Unit>()
        val effect = on<DeepLinkAction.DeepLinkNone> { _, _ ->
            flow<Action> {
                emit(DeepLinkAction.DeepLinkReset)
                gate.await()
                emit(DeepLinkAction.DeepLinkClear)
            }
        }
        val actions = PublishSubject.create<Action>()
        // The state supplier returns a fresh ApplicationState; the block ignores both of its
        // arguments.
        val out = effect(actions, { ApplicationState() }).test()

        actions.onNext(DeepLinkAction.DeepLinkCancel)
        actions.onNext(DeepLinkAction.DeepLinkNone)
        actions.onNext(DeepLinkAction.DeepLinkNone)
        // The gate is completed only after both dispatches, so the first block is still suspended
        // in await when it is cancelled and never reaches DeepLinkClear.
        gate.complete(Unit)

        // Other actions start nothing; only the second block lives to emit its last action.
        out.awaitCount(3)
        assertEquals(
            listOf(DeepLinkAction.DeepLinkReset, DeepLinkAction.DeepLinkReset, DeepLinkAction.DeepLinkClear),
            out.values(),
        )
    }
}
