package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * apply throws ClassCastException unless the mapper returns a ObservableSource.
 */
public class FunctionMapper(private val mapper: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(userDto: Any): Any = (this.mapper.invoke(userDto) as ObservableSource<*>)
}
