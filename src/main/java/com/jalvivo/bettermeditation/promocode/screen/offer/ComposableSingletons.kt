/*
 * Shared composable lambda that draws the close drawable as an Icon with no content description,
 * tinted with the current theme's error color read through LocalColors.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors

internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_white_24),
        contentDescription = null,
        tint = LocalColors.current.error
    )
}
