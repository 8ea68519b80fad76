/*
 * Composes one programs list item. It casts the entry at the index to ProgramProps and builds a
 * Box layout node by hand through the composer, with a ProgramCard inside. It then calls k0_2.a
 * with an 8f modifier. Node creation follows a fixed order: open the groups, read the composition
 * locals, start or reuse the node, set its values, compose the content, then close the node and
 * groups in reverse.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.animation.k_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection

internal class ProgramsItemLambda(private val items: List<Any?>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Recompute the change flags for the scope and the index to decide whether the item can be skipped
        var dirty = if (p4 and 14 == 0) p4 or (if (p3.changed(p1)) 4 else 2) else p4
        if (p4 and 112 == 0) dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        if (dirty and 731 != 146 || !p3.skipping) {
            // An entry of another type, or null, makes this cast throw.
            val program = items[p2] as ProgramProps
            val modifier = Modifier
            // Only the Box gets this padded modifier; the trailing k0_2.a call uses the bare one.
            val paddedModifier = PaddingKt.h(modifier, 16f, 0f, 2)
            // Box layout node wrapping the program card
            p3.startReplaceableGroup(733328855)
            val measurePolicy: MeasurePolicy = BoxKt.c(androidx.compose.ui.a_2.a_3.a, false, p3)
            p3.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration come from composition locals read
            // before the node starts.
            val density = p3.consume(CompositionLocalsKt.e) as v0.d_2
            val layoutDirection = p3.consume(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = p3.consume(CompositionLocalsKt.p) as ViewConfiguration
            val constructor = ComposeUiNode.Companion.b
            val materializer = LayoutKt.b(paddedModifier)
            if (p3.applier !is Applier<*>) {
                androidx.compose.runtime.e_2.a()
            }
            p3.startReusableNode()
            // The first composition creates the node from the constructor; later passes reuse the
            // existing one.
            if (p3.inserting) {
                p3.createNode(constructor)
            } else {
                p3.useNode()
            }
            p3.disableReusing()
            Updater.b(p3, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(p3, density, ComposeUiNode.Companion.e)
            Updater.b(p3, layoutDirection, ComposeUiNode.Companion.g)
            androidx.compose.material.a_2.a(0, materializer, k_2.c(p3, viewConfiguration, ComposeUiNode.Companion.h, p3, "composer", p3), p3, 2058660585)
            ProgramCard(program, p3, 8)
            p3.endReplaceableGroup()
            // endNode closes the node from startReusableNode, and the last two endReplaceableGroup
            // calls close the -1323940314 and 733328855 groups in reverse; reordering breaks group
            // nesting.
            p3.endNode()
            p3.endReplaceableGroup()
            p3.endReplaceableGroup()
            k0_2.a(SizeKt.n(modifier, 8f), p3, 6)
        } else {
            p3.skipToGroupEnd()
        }
    }
}
