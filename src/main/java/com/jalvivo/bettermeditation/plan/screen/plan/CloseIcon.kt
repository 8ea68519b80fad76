package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors

/** The white close cross of the plan's dialogs, tinted with the theme's surface colour. */
@Composable
internal fun CloseIcon() {
    Icon(painterResource(R.drawable.ic_close_white_24), null, tint = LocalColors.current.surface)
}
