/*
 * Holds the immutable display data for one course. It fulfils CourseView through its id, position
 * and title, and carries the click handler wrapped in a PropsAction.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import androidx.compose.ui.graphics.Color
import item.CourseView
import app.props.PropsAction

data class CourseProps(
    override val id: Int,
    override val position: Int,
    override val title: String,
    val status: String,
    val description: String,
    val illustration: String,
    val color: Color,
    val locked: Boolean,
    val onClick: PropsAction<() -> Unit>
) : CourseView
