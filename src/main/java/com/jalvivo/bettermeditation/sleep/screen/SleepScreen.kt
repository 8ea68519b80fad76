/*
 * Draws the sleep screen as a scrolling list of stories and music under a toolbar that follows the
 * list's scroll position. A request to scroll to the top arrives as a flag in the state. Once the
 * list has jumped to its first item, the callback tells the owner so it can clear the flag.
 */
package com.jalvivo.bettermeditation.sleep.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.utils.compose.component.toolbar.ExpandedToolbar
import com.jalvivo.bettermeditation.appcore.utils.compose.component.toolbar.toolbarHeight
import com.jalvivo.bettermeditation.sleep.screen.section.SleepMusicContent
import com.jalvivo.bettermeditation.sleep.screen.section.SleepStoriesContent
import sleep2.SleepViewState

@Composable
fun SleepScreen(
    state: State<SleepViewState>,
    onScrolledToTop: () -> Unit
) = AppTheme {
    SleepContent(state.value, onScrolledToTop)
}

@Composable
fun SleepContent(
    state: SleepViewState,
    onScrolledToTop: () -> Unit
) {
    // The list and the toolbar share this list state, so both follow the same scroll offset.
    val lazyListState = rememberLazyListState()
    // Scrolls back to the top when requested, then reports it
    LaunchedEffect(state.scrollToTop) {
        if (state.scrollToTop) {
            lazyListState.scrollToItem(0, 0)
            // The effect is keyed on the flag, so it only runs again after the flag changes; if
            // the owner left it true, a second request would not scroll.
            onScrolledToTop()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(state = lazyListState) {
            // This spacer is as tall as the toolbar, so the first real item starts below the
            // toolbar drawn over the list.
            item(key = "SLEEP_HEADER", contentType = "SLEEP_HEADER") { Spacer(modifier = Modifier.height(toolbarHeight)) }
            SleepStoriesContent(state.storiesViewState)
            SleepMusicContent(state.musicViewState)
        }

        ExpandedToolbar(lazyListState, R.string.home_toolbar_title_sleep)
    }
}
