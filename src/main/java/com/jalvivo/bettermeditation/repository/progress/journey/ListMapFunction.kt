package com.jalvivo.bettermeditation.repository.progress.journey

import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx mapper whose result is a list.
class ListMapFunction<T : Any>(
	private val mapper: (T) -> Any?
) : Function<T, List<*>> {
	override fun apply(it: T): List<*> {
		// The cast throws if the mapper returns null or a non-list value.
		return mapper.invoke(it) as List<*>
	}
}
