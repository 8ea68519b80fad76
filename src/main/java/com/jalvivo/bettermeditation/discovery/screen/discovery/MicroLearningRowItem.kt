/*
 * Renders the micro-learning section: the content lambda passed to LazyDslKt.b adds one
 * MicroLearningCard to the LazyListScope for each entry of state.microLearningItem, and sizes each
 * card from screenWidth. Both the outer invoke and each item lambda check the composer's change
 * flags and skipping state. When nothing changed they call skipToGroupEnd instead of composing.
 * The key passed is null, and the content type lambda returns null for every index.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.discovery.screen.discovery.microlerning.MicroLearningCard

internal class MicroLearningRowItem(
    private val state: DiscoveryViewState,
    private val screenWidth: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Composes when the masked flags differ from 16 or the composer isn't skipping.
        if ((p3 and 81 != 16 || !p2.skipping)) {
            LazyDslKt.b(
                null,
                null,
                PaddingKt.a(16f, 0f, 2),
                false,
                androidx.compose.foundation.layout.e_2.g(8f),
                null,
                null,
                false,
                { lazyRow: LazyListScope ->
                    val microLearningItems = state.microLearningItem
                    val width = screenWidth
                    // Adds one item per entry in the list as read when this block runs; an empty
                    // list adds no items.
                    lazyRow.items(
                        microLearningItems.size,
                        null,
                        { index: Int -> null },
                        androidx.compose.runtime.internal.a_2.c(-632812321, { itemScope: LazyItemScope, index: Int, itemComposer: Composer, changed: Int ->
                            // Recompute the change flags for the scope and the index to decide whether the item can be skipped
                            var dirty = if (changed and 14 == 0) changed or (if (itemComposer.changed(itemScope)) 4 else 2) else changed
                            if (changed and 112 == 0) dirty = dirty or (if (itemComposer.changed(index)) 32 else 16)
                            if (dirty and 731 != 146 || !itemComposer.skipping) {
                                // The width passed is 88% of screenWidth as a Float, with 240f
                                // alongside; for example, a screenWidth of 400 gives 352.0.
                                MicroLearningCard(SizeKt.j(SizeKt.q(Modifier, (width * 0.88).toFloat()), 240f), microLearningItems[index], itemComposer, 64)
                            } else {
                                itemComposer.skipToGroupEnd()
                            }
                        }, true)
                    )
                },
                p2,
                24960,
                235
            )
        } else {
            // Leaves this group's earlier composition as it was.
            p2.skipToGroupEnd()
        }
    }
}
