/*
 * Composes one mindful-moments list item. It reads the entry at the given index and builds its
 * modifier from the screen width and the theme colors. It then draws a MindFullMomentsCard,
 * followed by a k0_2.a call with an 8f modifier. When the change flags show that neither the scope
 * nor the index changed and the composer is skipping, the whole item is skipped.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import android.content.res.Configuration
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.jalvivo.bettermeditation.appcore.base.theme.AppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors

internal class MindFullMomentsItemLambda(private val items: List<Any?>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Recompute the change flags for the scope and the index to decide whether the item can be skipped
        var dirty = if (p4 and 14 == 0) p4 or (if (p3.changed(p1)) 4 else 2) else p4
        if (p4 and 112 == 0) dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        if (dirty and 731 != 146 || !p3.skipping) {
            // An entry of another type, or null, makes this cast throw.
            val mindFullMoments = items[p2] as MindFullMoments
            // The width is 85% of screenWidthDp from the Configuration local, so 400 gives 340f;
            // the background color is the theme's secondary.
            MindFullMomentsCard(
                androidx.compose.ui.draw.c_2.a(
                    BackgroundKt.b(
                        androidx.compose.foundation.layout.SizeKt.q(SizeKt.j(PaddingKt.h(SizeKt.h(Modifier, 1f), 16f, 0f, 2), 94f), (p3.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp * 0.85f),
                        (p3.consume(LocalColors) as AppColors).secondary,
                        t.h_2.c(16f)
                    ),
                    t.h_2.c(16f)
                ),
                mindFullMoments,
                p3,
                64
            )
            k0_2.a(SizeKt.n(Modifier, 8f), p3, 6)
        } else {
            p3.skipToGroupEnd()
        }
    }
}
