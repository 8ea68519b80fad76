/*
 * Draws a translucent title bar over a lazy list that fades in as the list's first item scrolls
 * away. The string-resource overload resolves the title and delegates to the String version. Alpha
 * is derived from the list's layout info inside derivedStateOf. It is read in the graphicsLayer
 * block, so scroll changes are picked up in that block instead of in the composable's body.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.toolbar

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import kotlin.math.abs

@Composable
fun ExpandedToolbar(
    state: LazyListState,
    @StringRes title: Int
) {
    ExpandedToolbar(state, stringResource(title))
}

@Composable
fun ExpandedToolbar(state: LazyListState, title: String) {
    // Alpha follows how far the first list item has scrolled; fully opaque once it is out of view
    val toolbarAlpha = remember {
        derivedStateOf {
            // Item 0 is absent when it has scrolled out of view or the list is empty; both cases
            // give full opacity.
            val firstVisibleItem = state.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index == 0 }

            if (firstVisibleItem == null) {
                1f
            } else {
                // Ratio of the scrolled-off part to the item's height: a 200px item at offset -50
                // gives 0.25, and offset 0 gives a fully transparent bar.
                abs(firstVisibleItem.offset).toFloat() / (firstVisibleItem.size)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight()
            .graphicsLayer { alpha = toolbarAlpha.value }
            .background(LocalAppColors.current.secondary.copy(alpha = 0.9f))
    ) {
        Text(
            modifier = Modifier
                .padding(
                    top = 18.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = 18.dp
                )
                .fillMaxWidth(),
            text = title,
            color = LocalAppColors.current.error,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyAccent
        )
    }
}
