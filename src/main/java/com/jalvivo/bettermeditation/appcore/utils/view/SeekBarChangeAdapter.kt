/*
 * Seek bar listener base that ignores progress changes and logs touch starts, leaving
 * onStopTrackingTouch for subclasses.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.widget.SeekBar
import logging.AppLogger

abstract class SeekBarChangeAdapter : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        AppLogger.log.i("onStartTrackingTouch() called!")
    }
}
