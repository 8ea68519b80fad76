/*
 * Forwards any click to the host activity's back press; when the fragment has no activity, the
 * click does nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.policies

import android.view.View

class BackClickListener(val fragment: PoliciesFragment) : View.OnClickListener {

    override fun onClick(it: View?) {
        fragment.activity?.onBackPressed()
    }
}
