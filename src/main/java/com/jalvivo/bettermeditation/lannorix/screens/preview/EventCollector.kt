/*
 * Routes effects collected from a flow: notifications go to the onEvent callback, while
 * SyvoTiaFinish shows and SyvoTiaSkip hides the download settings bottom sheet.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.material.ModalBottomSheetState
import effect.SyvoTiaEffect
import effect.SyvoTiaFinish
import effect.SyvoTiaSkip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EventCollector(
    private val scope: CoroutineScope,
    private val onEvent: (SyvoTiaEffect) -> Unit,
    private val downloadSettingsBottomSheetState: ModalBottomSheetState
) : FlowCollector<SyvoTiaEffect> {
    override suspend fun emit(value: SyvoTiaEffect) {
        // Only ShowNotification reaches onEvent. Effects not listed here are
        // dropped.
        when (value) {
            is SyvoTiaEffect.ShowNotification -> onEvent(value)
            // The sheet animation runs in a coroutine launched in scope, so emit returns before
            // show() completes and collection of later effects is not held up.
            SyvoTiaFinish -> scope.launch { downloadSettingsBottomSheetState.show() }
            SyvoTiaSkip -> scope.launch { downloadSettingsBottomSheetState.hide() }
            else -> Unit
        }
    }
}
