/*
 * Mutable holder for the moment being previewed; it is null until the moment has loaded.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import app.model2.Moment

data class MomentPreviewVm(
    var moment: Moment? = null
)
