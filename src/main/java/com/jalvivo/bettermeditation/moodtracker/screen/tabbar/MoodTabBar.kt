/*
 * Draws a segmented selector with one tab per ChartItemPerPage value and highlights the one equal
 * to selectedTab. It holds no state of its own. The caller supplies the selection, gets the tapped
 * value through onTabSelected, and must pass that value back for the highlight to move. Each tab
 * is an equally weighted box with a centred label and, in some cases, a thin divider on its end
 * edge.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.tabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvivo.bettermeditation.appcore.base.theme.GilroyFontFamily
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.redux.core.state.ChartItemPerPage
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * This component shows the tab bar for switching between chart pages.
 *
 * @param modifier The modifier to apply to the component.
 * @param selectedTab The currently selected tab page.
 * @param onTabSelected The callback for when a page is selected.
 */
@Composable
fun MoodTabBar(
    modifier: Modifier,
    selectedTab: ChartItemPerPage,
    onTabSelected: (ChartItemPerPage) -> Unit
) {
    // This is the last constant in declaration order; last() throws if the enum has no values.
    val lastPage = ChartItemPerPage.values().last()

    // The bar uses the same colour as unselected tabs, so only the selected tab shows as a rounded
    // highlight.
    Row(
        modifier = modifier.background(LocalColors.current.disabled)
    ) {
        // Tabs follow enum declaration order, so adding a constant adds a tab and shrinks the
        // others' share of the width.
        ChartItemPerPage.values().forEach { tab ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(
                        color = when (true) {
                            (selectedTab == tab) -> Color(0x4B1E2A49)
                            else -> LocalColors.current.disabled
                        },
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onTabSelected.invoke(tab) }
            ) {
                // The label is the tab's value as text, shown in the primary colour when selected
                // and the secondary colour otherwise.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = "${tab.value}",
                    fontFamily = GilroyFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    color = when (true) {
                        (selectedTab == tab) -> LocalColors.current.textPrimary
                        else -> LocalColors.current.textSecondary
                    }
                )

                // No divider next to the selected tab or after the last one
                when {
                    selectedTab == tab -> Unit
                    // This skips the tab just before the selected one, whose end edge touches the
                    // highlight; with selected ordinal 2, the tab with ordinal 1 gets no divider.
                    selectedTab.ordinal - 1 == tab.ordinal -> Unit
                    tab == lastPage -> Unit
                    else -> Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 8.dp)
                            .width(1.dp)
                            .background(
                                color = LocalColors.current.divider,
                                shape = RoundedCornerShape(1.dp)
                            )
                            .align(Alignment.CenterEnd)
                    )
                }
            }
        }
    }
}
