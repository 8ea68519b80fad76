/*
 * Three composable lambdas are stored as top-level values, so each is created once and shared by
 * every caller. Two render a passed string as themed text, and one draws a 24dp mood icon.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card

import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

val titleLambda: @Composable (String) -> Unit = { title ->
    Text(
        text = title,
        color = AppThemeAccess.colors.error,
        style = AppThemeAccess.typography.headlineMedium
    )
}

/**
 * This works like titleLambda but uses the body style and the theme background color.
 */
val descriptionLambda: @Composable (String) -> Unit = { description ->
    Text(
        text = description,
        color = AppThemeAccess.colors.background,
        style = AppThemeAccess.typography.body
    )
}

/**
 * Only MoodOption.BAD selects the bad-mood drawable; every other option shows the good-mood icon.
 */
val moodIconLambda: @Composable (MoodOption) -> Unit = { option ->
    Image(
        painter = painterResource(
            id = if (option == MoodOption.BAD) R.drawable.ic_bad_mood_plan
            else R.drawable.ic_good_mood_plan
        ),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
