package com.jalvivo.bettermeditation.discovery.screen.singles

import androidx.compose.ui.graphics.Color
import app.model.Item
import app.props.PropsAction

internal data class SingleProps(
    override val id: Int,
    val position: Int,
    override val title: String,
    val status: String,
    val description: String,
    val illustration: String,
    val color: Color,
    val locked: Boolean,
    val onClick: PropsAction<() -> Unit>
) : Item {
    /**
     * count reports the list position rather than a count, so reordering changes it.
     */
    override val count: Int get() = position
}
