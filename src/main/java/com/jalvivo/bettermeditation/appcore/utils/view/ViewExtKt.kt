/*
 * Builds transparent, untitled dialogs around a view and turns view clicks into throttled Rx
 * subscriptions that run their handlers on the main thread.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.jalvivo.bettermeditation.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

fun createDialogForView(view: View): AlertDialog {
    val dialog = AlertDialog.Builder(view.context).setView(view).create()
    // Asks for no title bar on the created dialog before it is shown.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.apply {
        attributes?.windowAnimations = R.style.DialogTheme
        setAllowEnterTransitionOverlap(false)
        setAllowReturnTransitionOverlap(false)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The soft keyboard is requested visible when the dialog opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    return dialog
}

/**
 * Disposing the returned Disposable stops the subscription.
 */
internal fun throttleClicks(
    action: Observable<Unit>,
    thresholdMillis: Long,
    onClick: Consumer<in Unit>
): Disposable =
    action.throttleFirst(thresholdMillis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onClick)

internal fun View.throttleViewClicks(
    thresholdMillis: Long,
    onClick: Consumer<in Unit>
): Disposable = throttleClicks(clicks(), thresholdMillis, onClick)

internal fun View.throttleViewClicksDefault(onClick: Consumer<in Unit>): Disposable =
    throttleViewClicks(400L, onClick)

/** The view's clicks, throttled as the app's other buttons are, run onClick. */
infix fun View.throttleClicksWith(onClick: () -> Unit): Disposable = throttleViewClicksDefault { onClick() }
