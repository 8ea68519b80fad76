/*
 * Holds what a preview header shows: an icon id that may be null, a description with its text
 * colour, and the button's text and style.
 */
package app.preview

import androidx.compose.ui.graphics.Color
import com.jalvivo.bettermeditation.lannorix.screens.preview.props.ButtonStyle

data class PreviewHeaderProps(
    val iconId: Int?,
    val description: String,
    val descriptionTextColor: Color,
    val buttonText: String,
    val buttonStyle: ButtonStyle
)
