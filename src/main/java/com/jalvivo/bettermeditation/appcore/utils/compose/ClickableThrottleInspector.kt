/*
 * Supplies inspector properties for the throttled clickable: given an InspectorInfo, it records
 * the enabled flag, click label, role and click callback under their own names.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role

internal class ClickableThrottleInspector(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val onClick: () -> Unit,
) : Function1<InspectorInfo, Unit> {

    override operator fun invoke(info: InspectorInfo) {
        info.properties["enabled"] = enabled
        info.properties["onClickLabel"] = onClickLabel
        info.properties["role"] = role
        info.properties["onClick"] = onClick
    }
}
