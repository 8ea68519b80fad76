package com.jalvivo.bettermeditation.redux.core.state

import app.syvotia.model.SyvoTiaModel2

sealed class ModelState {
    object Initial : ModelState()
    object Loading : ModelState()
    data class Error(val error: Throwable) : ModelState()
    /**
     * SyvoTiaState exposes a non-null model only in this state.
     */
    data class Loaded(val model: SyvoTiaModel2) : ModelState()
}
