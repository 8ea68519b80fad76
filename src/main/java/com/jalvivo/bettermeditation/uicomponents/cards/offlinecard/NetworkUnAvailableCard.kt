/*
 * Draws a rounded card with an icon tile, a title and caption, and a full-width reload button
 * beneath them. The caller's modifier comes first in the chain, so any size or position it sets
 * applies before the card's own background and padding. Colors and type styles come from
 * AppThemeAccess, while the button's label comes from ComposableSingletons instead of being
 * written inline. A tap only calls onReloadClicked, and the card keeps no state of its own.
 */
package com.jalvivo.bettermeditation.uicomponents.cards.offlinecard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess

@Composable
fun NetworkUnAvailableCard(modifier: Modifier, onReloadClicked: () -> Unit) {
  // The background is applied before the horizontal padding, so the rounded fill spans the full
  // width including the 16dp sides.
  Column(
    modifier = modifier
      .background(AppThemeAccess.colors.secondary, RoundedCornerShape(16.dp))
      .padding(horizontal = 16.dp)
  ) {
    // Only top padding here, because the button's vertical padding supplies the space below this
    // row.
    Row(modifier = Modifier.padding(top = 16.dp)) {
      // A 40dp tile filled with primary at 10% alpha and centred vertically against the text
      // column.
      Box(
        modifier = Modifier
          .size(40.dp)
          .background(AppThemeAccess.colors.primary.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
          .align(Alignment.CenterVertically)
      ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
          painter = painterResource(R.drawable.ic_wifi_off),
          contentDescription = null,
          modifier = Modifier.align(Alignment.Center),
          tint = AppThemeAccess.colors.primary
        )
      }
      Column(modifier = Modifier.padding(start = 16.dp)) {
        Text(
          text = stringResource(R.string.network_your_in_offline_mode),
          color = AppThemeAccess.colors.textPrimary,
          style = AppThemeAccess.typography.body
        )
        // The 4dp top padding separates this caption from the title above.
        Text(
          text = stringResource(R.string.network_reload_the_page),
          modifier = Modifier.padding(top = 4.dp),
          color = AppThemeAccess.colors.textSecondary,
          style = AppThemeAccess.typography.caption
        )
      }
    }
    // Zero elevation and a background matching the card leave the 1dp border as the button's only
    // outline, and fillMaxWidth comes before the padding so the width is not reduced.
    Button(
      onClick = onReloadClicked,
      modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
      elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
      shape = RoundedCornerShape(12.dp),
      border = BorderStroke(1.dp, AppThemeAccess.colors.border),
      colors = ButtonDefaults.buttonColors(
        backgroundColor = AppThemeAccess.colors.secondary,
        contentColor = AppThemeAccess.colors.primary
      ),
      contentPadding = PaddingValues(vertical = 11.dp),
      content = ComposableSingletons.NetworkUnAvailableCardKt.ReloadButtonContent
    )
  }
}
