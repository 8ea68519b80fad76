/*
 * Hosts an inflated view-based wheel picker in Compose, fills it from a string list and reports
 * each selection back as an index into that list. Setup happens in the AndroidView factory.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.jalvivo.bettermeditation.R
import studio.clapp.wheelpicker.WheelPicker

/** @param onSelected Returns index of the selected item */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    wheelItemCount: Int = 7,
    fadingEdgeEnabled: Boolean = true,
    items: List<String>,
    selectedIndex: Int = 0,
    onSelected: (Int) -> Unit
) {
    AndroidView(
        factory = { context ->
            (LayoutInflater.from(context).inflate(R.layout.wheel_picker, null, false) as WheelPicker)
                .apply {
                    // Claims the touch stream so that a scrolling parent cannot take vertical
                    // drags away from the wheel. Returning true marks every event as consumed.
                    setOnTouchListener { view, event ->
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        view.onTouchEvent(event)
                        true
                    }
                    adapter = WheelItemAdapter(items)
                    setWheelItemCount(wheelItemCount)
                    // selectedIndex must lie inside items, or this lookup throws.
                    setValue(items[selectedIndex])
                    setVerticalFadingEdgeEnabled(fadingEdgeEnabled)
                    // Turns the chosen string back into its first index in items. With duplicate
                    // labels, the earliest match is reported.
                    setOnValueChangedListener { _, _, selectedVal ->
                        onSelected(items.indexOf(selectedVal))
                    }
                }
        },
        modifier = modifier
    )
}
