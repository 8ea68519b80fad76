/*
 * Draws a vertically centered row with an 18 dp completion icon, padded by 8 dp on each side,
 * ahead of the content the caller passes in.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card.container

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R

@Composable
internal fun CompletableItemContainer(
    completed: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        Image(
            painter = painterResource(
                id = if (completed) {
                    R.drawable.ic_completed_plan
                } else {
                    R.drawable.ic_uncompleted_plan
                },
            ),
            modifier = Modifier.size(18.dp),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(8.dp))
        // The content runs inside the same RowScope, so it can use row modifiers such as weight to
        // share the space left after the icon.
        content()
    }
}
