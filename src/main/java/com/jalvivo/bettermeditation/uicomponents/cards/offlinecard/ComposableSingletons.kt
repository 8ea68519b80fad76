/*
 * Keeps the reload button's composable content in a singleton object, so the card reuses one
 * lambda instance rather than building a new one when it recomposes.
 */
package com.jalvivo.bettermeditation.uicomponents.cards.offlinecard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography

object ComposableSingletons {
  object NetworkUnAvailableCardKt {
    /**
     * Reads colors and typography from composition locals when drawn, so the label follows the
     * current theme.
     */
    val ReloadButtonContent: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(R.string.btn_reload),
        color = LocalAppColors.current.primary,
        style = LocalAppTypography.current.subheadSemibold
      )
    }
  }
}
