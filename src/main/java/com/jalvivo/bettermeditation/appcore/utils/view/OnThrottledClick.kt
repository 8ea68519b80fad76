package com.jalvivo.bettermeditation.appcore.utils.view

import android.view.View
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Hands this view's clicks to action, at most one per thresholdMillis (the first click of each
 * window wins).
 */
fun View.onThrottledClick(thresholdMillis: Long, action: Consumer<in Unit>): Disposable =
    throttleViewClicks(thresholdMillis, action)
