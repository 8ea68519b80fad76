/*
 * Click listener whose only action, type 0, clears the app's user data from the debug panel; any
 * other action type does nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.app.ActivityManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

internal class FragmentDataClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val context = (fragment as DebugPanelFragment).requireContext()
                // If no ActivityManager is returned, the safe call skips the clear without any
                // error.
                ContextCompat.getSystemService(context, ActivityManager::class.java)?.clearApplicationUserData()
            }
        }
    }
}
