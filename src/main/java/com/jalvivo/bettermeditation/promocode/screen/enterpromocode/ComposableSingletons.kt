/*
 * Holds composable lambdas as top-level values, so each is created once and then shared by its
 * callers.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

/**
 * Placeholder text read from string resources and styled with subheadMedium from LocalTypography.
 */
internal val placeholderText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.enter_promo_code_placeholder),
        style = LocalTypography.current.subheadMedium,
    )
}

/**
 * Content that the fragment hands to its base class.
 */
internal val fragmentContent: @Composable () -> Unit = {
    EnterPromocodeScreen()
}
