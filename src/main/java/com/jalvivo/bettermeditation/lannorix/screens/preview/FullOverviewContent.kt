/*
 * Adds a title and an overview text to a lazy list as two separate items. An instance is a
 * function value, so it can be passed wherever a LazyListScope content lambda is expected.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

class FullOverviewContent(
    private val title: String,
    private val overview: String
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // The full-width box lets the title be centred across the list width instead of
            // sitting at the start.
            Box(
                Modifier.fillMaxWidth(),
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    color = LocalColors.current.error,
                    style = LocalTypography.current.subtitle2,
                )
            }
        }
        lazyColumn.item {
            // Padding leaves 16 dp above the overview text and 24 dp below it, before any later
            // list items.
            Text(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                text = overview,
                color = LocalColors.current.background,
                style = LocalTypography.current.body,
            )
        }
    }
}
