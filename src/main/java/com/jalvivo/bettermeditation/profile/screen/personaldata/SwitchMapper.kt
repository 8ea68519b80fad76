package com.jalvivo.bettermeditation.profile.screen.personaldata

import io.reactivex.SingleSource
import io.reactivex.functions.Function

// Kind 0 maps an error to a failed state; any other kind delegates to a function returning a SingleSource.
class SwitchMapper(val target: Any, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val viewModel = target as ManagePersonalDataViewModel
                // Kind 0 requires a Throwable input; any other input throws ClassCastException.
                val error = t as Throwable
                ManagePersonalDataState.Failed(viewModel.errorTypeMapper.map(error))
            }
            else -> {
                val function = target as Function1<*, *>
                @Suppress("UNCHECKED_CAST")
                (function as Function1<Any?, Any?>).invoke(t) as SingleSource<*>
            }
        }
    }

}
