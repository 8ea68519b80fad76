/*
 * Composable pieces of the discovery list: the screen title, three section titles, a bottom
 * spacer, a network error card and a horizontal carousel of micro-learning cards. All section
 * titles go through one private helper, which places an optional 32 dp gap, the heading and a 12
 * dp gap in that order. The programs title is the only one without the top gap. Each piece emits
 * its elements straight into the layout of the caller.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.discovery.screen.discovery.microlerning.MicroLearningCard
import com.jalvivo.bettermeditation.uicomponents.cards.offlinecard.NetworkUnAvailableCard

// The list items of DiscoveryContent, in the sizes that the screen's compiled singletons give.

@Composable
fun toolbarTitle() {
    // The 16 dp padding comes before statusBarsPadding, so it lies outside the status-bar inset. A
    // fixed 100 dp spacer follows the title.
    Text(
        stringResource(R.string.home_toolbar_title_discovery),
        Modifier.padding(16.dp).statusBarsPadding(),
        color = LocalColors.current.error,
        style = LocalTypography.current.subtitle2
    )
    Spacer(Modifier.height(100.dp))
}

/**
 * title is a string resource id. topGap places the 32 dp spacer above the heading.
 */
@Composable
private fun sectionTitle(title: Int, topGap: Boolean) {
    if (topGap) Spacer(Modifier.height(32.dp))
    Text(
        stringResource(title),
        Modifier.padding(horizontal = 16.dp),
        color = LocalColors.current.error,
        style = LocalTypography.current.headlineSemibold
    )
    Spacer(Modifier.height(12.dp))
}

@Composable
fun programsTitle() = sectionTitle(R.string.discovery_programs_title, false)

@Composable
fun microlearningTitle() = sectionTitle(R.string.discovery_microlearning_title, true)

@Composable
fun momentsTitle() = sectionTitle(R.string.discovery_mind_full_moments_title, true)

/**
 * The height is fixed at 148 dp, and the navigation-bar inset is applied inside that height rather
 * than added to it.
 */
@Composable
fun bottomSpacer() = Spacer(Modifier.height(148.dp).navigationBarsPadding())

/**
 * The error card fills the width minus 16 dp on each side. The state's onReloadClicked is passed
 * through onClick as the card's action.
 */
@Composable
fun DiscoveryNetworkError(state: DiscoveryViewState) = NetworkUnAvailableCard(
    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    state.onReloadClicked.onClick()
)

/**
 * One row of micro-learning cards, each 0.88 of the screen width and 240 tall.
 */
@Composable
fun MicroLearningCarousel(items: List<MicroLearningItem>, screenWidth: Int) = LazyRow(
    contentPadding = PaddingValues(horizontal = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp)
) {
    // The card width is screenWidth times 0.88 read as dp, so screenWidth is taken in dp. For 400
    // each card is 352 dp wide; after the 16 dp start padding and the 8 dp gap, 24 dp of the next
    // card shows on screen.
    items(items) { item ->
        MicroLearningCard(Modifier.width((screenWidth * 0.88).dp).height(240.dp), item)
    }
}
