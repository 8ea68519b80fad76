/*
 * Passes its captured item to the adapter's selectedListener when the card is tapped.
 */
package subscription.upsell

import android.view.View
import subscription.upsell.model.UpsellItem

class PlanClickListener(val adapter: PlanAdapter, val item: UpsellItem) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedListener(item)
    }
}
