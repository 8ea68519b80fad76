/*
 * Marks the toolbar selected while the scroll view can still scroll up, meaning it is away from
 * the top; at the top the flag is cleared.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import androidx.core.widget.NestedScrollView
import databinding.ProfileFragmentBinding

class ScrollShadowListener(
    private val binding: ProfileFragmentBinding
) : NestedScrollView.c_2 {

    override fun a(nestedScrollView: NestedScrollView) {
        binding.toolbar.isSelected = nestedScrollView.canScrollVertically(-1)
    }
}
