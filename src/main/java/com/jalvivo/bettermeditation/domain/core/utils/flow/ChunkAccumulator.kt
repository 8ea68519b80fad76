/*
 * Adds each value to the list held in chunk while holding the lock, then emits that same live list
 * downstream, not a copy.
 */
package com.jalvivo.bettermeditation.domain.core.utils.flow

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ChunkAccumulator<T>(
    private val lock: ReentrantLock, private val collector: FlowCollector<List<T>>, private val chunk: Ref.ObjectRef<MutableList<T>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit(lock.withLock { chunk.element.apply { add(value) } })
}
