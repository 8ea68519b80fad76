/*
 * Holds the mood tracker screen's small UI pieces as composable lambdas stored in vals of a
 * singleton object, so each lambda is created once, on first access to the object, and the same
 * instance is reused afterwards. Two draw fixed 24dp icons, one picks an image from the mood, and
 * three render text styled from the theme's colors and typography, read from composition locals.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b1_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

internal object ComposableSingletons {

    /**
     * The icon has a null content description, so it is treated as decorative; the tint comes from
     * b1_2.e.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_arrow_back_mood_tracker),
            contentDescription = null,
            tint = b1_2.e,
        )
    }

    val notificationIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_notification_mood_tracker),
            contentDescription = null,
            tint = b1_2.e,
        )
    }

    /**
     * Reads LocalColors and LocalTypography, so it must run inside a composition that provides
     * both; the title is drawn in bodyAccent style with the error color.
     */
    val titleText: @Composable (String) -> Unit = { title: String ->
        val colors = LocalColors.current
        val typography = LocalTypography.current

        Text(
            text = title,
            style = typography.bodyAccent,
            color = colors.error,
        )
    }

    /**
     * Only MoodOption.BAD maps to ic_bad_mood; every other MoodOption value falls to ic_good_mood.
     */
    val moodIcon: @Composable (MoodOption) -> Unit = { option: MoodOption ->
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(
                id = if (option == MoodOption.BAD) {
                    R.drawable.ic_bad_mood
                } else {
                    R.drawable.ic_good_mood
                }
            ),
            contentDescription = null,
        )
    }

    /**
     * Uses the subheadMedium style with the theme's background color, so it depends on the same
     * composition locals as titleText.
     */
    val descriptionText: @Composable (String) -> Unit = { description: String ->
        val colors = LocalColors.current
        val typography = LocalTypography.current

        Text(
            text = description,
            style = typography.subheadMedium,
            color = colors.background,
        )
    }

    /**
     * For example, an entry that already has a note passes true and shows the edit-note string,
     * while false shows the add-note string.
     */
    val noteLabel: @Composable (Boolean) -> Unit = { hasNote: Boolean ->
        val colors = LocalColors.current
        val typography = LocalTypography.current

        Text(
            text = stringResource(
                id = if (hasNote) {
                    R.string.mood_tracker_edit_note
                } else {
                    R.string.mood_tracker_add_note
                }
            ),
            style = typography.subheadMedium,
            color = colors.primary,
        )
    }
}
