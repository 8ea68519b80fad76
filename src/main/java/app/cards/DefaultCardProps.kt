/*
 * Content card data that includes a background colour and an image URL.
 */
package app.cards

import androidx.compose.ui.graphics.Color
import app.props.PropsAction
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType

/**
 * Only isBeta has a default, which is false, so callers must pass every other field.
 */
data class DefaultCardProps(
    val contentId: Int,
    val type: TodayItemType,
    val color: Color,
    val icon: Int,
    val name: String,
    val title: String,
    val description: String,
    val locked: Boolean,
    val onClick: PropsAction<() -> Unit>,
    val isBeta: Boolean = false,
    val backgroundColor: Color,
    val imageUrl: String,
) : ContentCardProps
