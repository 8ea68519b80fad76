/*
 * Content card data without the background colour and image URL that DefaultCardProps adds.
 */
package app.cards

import androidx.compose.ui.graphics.Color
import app.props.PropsAction
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType

/**
 * No field has a default, so callers must pass every value, isBeta included.
 */
data class CardWithoutIllustrationProps(
    val contentId: Int,
    val type: TodayItemType,
    val color: Color,
    val icon: Int,
    val name: String,
    val title: String,
    val description: String,
    val locked: Boolean,
    val onClick: PropsAction<() -> Unit>,
    val isBeta: Boolean
) : ContentCardProps
