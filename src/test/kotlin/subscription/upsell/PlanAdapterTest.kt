/*
 * Creates and binds one PlanAdapter view holder by hand in a FrameLayout parent. It then clicks
 * the card to check the click callback, the card's selected state and the discount text.
 */
package subscription.upsell

import android.widget.FrameLayout
import com.jalvivo.bettermeditation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subscription.upsell.model.UpsellItem

@RunWith(RobolectricTestRunner::class)
class PlanAdapterTest {

    @Test
    fun tappingAPlanCardHandsOnItsPlanAndTheSelectedCardIsMarked() {
        val picked = mutableListOf<UpsellItem>()
        val adapter = PlanAdapter { picked += it }
        // The "50%" argument is the discount, which the bound view shows with " off" appended.
        val plan = UpsellItem(
            "weekly", R.drawable.ic_checked, R.string.subscription_upsell_improve_health,
            "$4.99", "$9.99", "", "50%", isSelected = true, isMonthOnly = false
        )
        adapter.submitList(listOf(plan))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.binding.card.performClick()

        assertEquals(listOf(plan), picked)
        // Matches the item's isSelected = true.
        assertTrue(holder.binding.card.isSelected)
        assertEquals("50% off", holder.binding.tvDiscount.text.toString())
    }
}
