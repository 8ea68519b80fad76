/*
 * On a click, passes the adapter's listener a copy of the bound item with the same id, names and
 * icons, but with isSelected always set to false.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

import android.view.View
import onboarding.OnboardingItem

class SelectionClickListener(
    private val adapter: SelectionAdapter,
    private val item: OnboardingItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.invoke(
            OnboardingItem(
                id = item.id,
                analyticsName = item.analyticsName,
                nameRes = item.nameRes,
                iconRes = item.iconRes,
                isSelected = false
            )
        )
    }
}
