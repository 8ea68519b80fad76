/*
 * Holds the share button's row content as one shared composable lambda, a share icon followed by
 * its label. The icon has a null content description, which marks it as decorative, because the
 * label next to it carries the meaning.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R

/**
 * Because these are nested objects, callers reach one process-wide lambda instance through
 * ComposableSingletons.AffirmationScreenKt.textButtonContent.
 */
object ComposableSingletons {
    object AffirmationScreenKt {
        // Share button content: icon followed by the label
        val textButtonContent: @Composable RowScope.() -> Unit = {
            val imagePainter = painterResource(R.drawable.ic_share)
            Image(
                imagePainter, null
            )
            Text(
                stringResource(R.string.affirmation_share),
                Modifier.padding(start = 12.dp)
            )
        }
    }
}
