/*
 * Keeps one shared composable lambda that draws the back drawable as a white 24dp icon.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R

/**
 * The null content description means accessibility services do not announce this icon.
 */
internal val backIconComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
}
