/*
 * Pairs a possibly null value with its DataState and optional throwable.
 */
package identity

import com.jalvivo.bettermeditation.model.DataState

data class DataContainer<T>(
    val data: T?,
    val dataState: DataState,
    val throwable: Throwable? = null
)
