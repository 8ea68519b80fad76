/*
 * Draws a thin, full-width bar with one rounded segment per story. Segments from the first up to
 * `position` are white, later ones are faint grey, and each colour change is animated.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun StoryProgressIndicator(storiesCount: Int, position: Int) {
  Row(
    modifier = Modifier.fillMaxWidth().height(2.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Segments share the width equally. With storiesCount 3 and position 1, segments 0 and 1 are
    // white and segment 2 stays dim. A negative position leaves every segment dim.
    for (i in 0 until storiesCount) {
      // Stories up to the current position are highlighted
      val color = animateColorAsState(
        if (i in 0..position) Color.White else Color(0xFFE4E4E4).copy(alpha = 0.2f)
      )
      Box(
        modifier = Modifier
          .height(2.dp)
          .weight(1f)
          .clip(RoundedCornerShape(1))
          .background(color.value)
      )

      // Gaps go only between segments, so n segments get n - 1 spacers.
      if (i in 0 until storiesCount - 1) {
        Spacer(modifier = Modifier.width(2.dp))
      }
    }
  }
}
