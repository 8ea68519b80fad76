/*
 * Holds shared composable lambdas for the sleep screen's stories and music lists: two section
 * headers, a placeholder card for each item slot, a spacer and a refresh label. Each lambda is
 * built once as a field of a nested object and has the same shape. It tests its changed bits
 * against a mask and composer.s(), then either emits its content or calls composer.x(). None of
 * them reads its scope receiver, and the item lambdas ignore their index.
 */
package com.jalvivo.bettermeditation.sleep.screen.section

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import resources.stringResource

object ComposableSingletons {

    /**
     * Groups the stories section's lambdas: a header taking a LazyItemScope and an item taking a
     * LazyGridItemScope plus an index.
     */
    object SleepStoriesContentKt {

        @JvmField
        @Suppress("ObjectPropertyName")
        val storiesHeaderItem: ComposableLambdaImpl =
            a_2.c(145847612, { _: LazyItemScope, composer: Composer, changed: Int ->
                // Skip only when nothing changed and the composer allows skipping
                if ((changed and 0x51) != 0x10 || !composer.s()) {
                    // Text, typography and color are looked up on every run rather than captured,
                    // so they follow the current resources and the values of LocalTypography and
                    // LocalColors.
                    val text = stringResource(R.string.sleep_stories_header, composer)
                    val style = composer.K(LocalTypography).subtitle3
                    val color = composer.K(LocalColors).error
                    // For example, with changed = 0x10 the masked value equals 0x10, so this line
                    // runs only if composer.s() is false; with 0x11 or 0x50 the mask differs and
                    // the header is always emitted.
                    TextKt.b(
                        text, PaddingKt.f(Modifier, 16f), color, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 48, 0, 65528
                    )
                } else {
                    composer.x()
                }
                Unit
            }, false)

        @JvmField
        @Suppress("ObjectPropertyName")
        val storiesItemsItem: ComposableLambdaImpl =
            a_2.c(-504290787, { items: LazyGridItemScope, i: Int, composer: Composer, changed: Int ->
                if ((changed and 0x281) != 0x80 || !composer.s()) {
                    // This lambda masks with 0x281 and compares with 0x80: changed = 0x80 can take
                    // the else path, while 0x81 or 0x280 always reaches this call. The grid scope
                    // and index i are never read, so every cell gets the same placeholder.
                    SleepStoryCardPlaceholder(composer, 0)
                } else {
                    composer.x()
                }
                Unit
            }, false)
    }

    /**
     * Mirrors the stories pair, but its items take a LazyItemScope instead of a grid scope, and it
     * adds a spacer and a refresh label.
     */
    object SleepMusicContentKt {

        @JvmField
        @Suppress("ObjectPropertyName")
        val musicHeaderItem: ComposableLambdaImpl =
            a_2.c(-594671310, { _: LazyItemScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) != 0x10 || !composer.s()) {
                    val text = stringResource(R.string.sleep_music_header, composer)
                    val style = composer.K(LocalTypography).subtitle3
                    val color = composer.K(LocalColors).error
                    TextKt.b(
                        text, PaddingKt.f(Modifier, 16f), color, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 48, 0, 65528
                    )
                } else {
                    composer.x()
                }
                Unit
            }, false)

        @JvmField
        @Suppress("ObjectPropertyName")
        val musicItemsItem: ComposableLambdaImpl =
            a_2.c(-745544600, { items: LazyItemScope, i: Int, composer: Composer, changed: Int ->
                if ((changed and 0x281) != 0x80 || !composer.s()) {
                    // Index i is ignored here too, so each list slot renders one identical
                    // placeholder.
                    SleepMusicCardPlaceholder(composer, 0)
                } else {
                    composer.x()
                }
                Unit
            }, false)

        @JvmField
        @Suppress("ObjectPropertyName")
        val musicSpacerItem: ComposableLambdaImpl =
            a_2.c(1025477595, { _: LazyItemScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) != 0x10 || !composer.s()) {
                    // The fixed 148 is the only value this spacer depends on; the item scope is
                    // unused.
                    k0_2.a(WindowInsetsPadding_androidKt.a(SizeKt.n(Modifier, 148f)), composer, 0)
                } else {
                    composer.x()
                }
                Unit
            }, false)

        @JvmField
        @Suppress("ObjectPropertyName")
        val refreshButtonItem: ComposableLambdaImpl =
            a_2.c(-236263397, { _: RowScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) != 0x10 || !composer.s()) {
                    // The RowScope receiver means this label is placed in a row, and it uses
                    // bodyAccent and primary instead of the headers' subtitle3 and error, with
                    // padding of 18 and an explicit TextAlign.
                    val text = stringResource(R.string.sleep_refresh, composer)
                    val style = composer.K(LocalTypography).bodyAccent
                    val color = composer.K(LocalColors).primary
                    TextKt.b(
                        text, PaddingKt.h(Modifier, 18f, 0.0f, 2), color, 0L, null, null, null, 0L, null,
                        TextAlign(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016
                    )
                } else {
                    composer.x()
                }
                Unit
            }, false)
    }
}
