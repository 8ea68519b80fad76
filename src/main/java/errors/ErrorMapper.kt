/*
 * Contract for turning any Throwable into an app ErrorType.
 */
package errors

import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType

interface ErrorMapper {
    fun map(throwable: Throwable): ErrorType
}
