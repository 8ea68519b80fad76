package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvivo.bettermeditation.R

/**
 * The sheet that the journey preview's feedback button opens: it tells that feedback is coming soon.
 */
class ComingSoonBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.journey_preview_coming_soon)
            gravity = Gravity.CENTER
            setPadding(0, 48, 0, 48)
        }
}
