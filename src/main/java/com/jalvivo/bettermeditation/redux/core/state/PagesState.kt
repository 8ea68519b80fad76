/*
 * Holds the loaded moments as a list, or an empty or typed error state.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.model2.Moment
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType

sealed class PagesState {
    object Empty : PagesState()
    data class Error(val type: ErrorType) : PagesState()
    data class Content(val data: List<Moment>) : PagesState()

    /**
     * Searches only in Content and returns the first moment whose id matches; Empty and Error
     * always give null.
     */
    fun findPageById(id: Int): Moment? {
        return with(this) {
            if (this is Content) this.data.find { it.id == id } else null
        }
    }
}
