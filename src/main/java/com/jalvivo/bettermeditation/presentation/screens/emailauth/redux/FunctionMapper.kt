package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import io.reactivex.ObservableSource as u_2
import io.reactivex.functions.Function as o_2

/**
 * apply throws ClassCastException unless the mapper returns a u_2.
 */
public class FunctionMapper(private val mapper: (Any?) -> Any?) : o_2<Any?, Any?> {
    override fun apply(userDto: Any): Any = (this.mapper.invoke(userDto) as u_2<*>)
}
