/*
 * Models the lifecycle of loading one affirmation: idle, loading, a loaded value or a failure.
 */
package com.jalvivo.bettermeditation.redux.core.state

import affirmation.Affirmation

sealed class AffirmationModelState {
    object AffirmationModelIdle : AffirmationModelState()
    object AffirmationModelLoading : AffirmationModelState()
    data class Success(val affirmation: Affirmation) : AffirmationModelState()
    /**
     * The failure cause is optional and defaults to null.
     */
    data class Error(val error: Throwable? = null) : AffirmationModelState()
}
