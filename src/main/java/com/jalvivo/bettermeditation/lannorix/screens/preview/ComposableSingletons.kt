/*
 * Holds five composable lambdas as static fields, each built once by a_2.c under its own integer
 * key so every caller shares one instance. Two take a LazyItemScope, two take a RowScope and one
 * takes only the composer and flags. Each lambda first checks its flags and composer.skipping, and
 * calls skipToGroupEnd when both allow it; otherwise it builds its content. The lambdas keep no
 * state and share none with each other.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b1_2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

/*-
 * Static singleton instances of composable lambdas.
 */
object ComposableSingletons {
	/**
	 * Header text comes from lannorix_course_preview_episodes and is padded 16, 24, 16 and 8. Its
	 * colour is the theme's error colour and its style is headlineSemibold, both read from the
	 * current composition locals.
	 */
	@JvmField
	val episodesHeaderLambda: ComposableLambdaImpl =
		a_2.c(191459690, { _: LazyItemScope, composer: Composer, i: Int ->
			if ((i and 81) == 16 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				val title = n0.f_2.a(
					R.string.lannorix_course_preview_episodes,
					composer
				)
				val modifier = PaddingKt.i(
					Modifier,
					16f,
					24f,
					16f,
					8f
				)
				TextKt.b(
					title,
					modifier,
					composer.consume(LocalColors).error,
					0L,
					null,
					null,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					0,
					null,
					composer.consume(LocalTypography).headlineSemibold,
					composer,
					0,
					0,
					65528
				)
			}
		}, false)

	/**
	 * The modifiers are applied innermost first: SizeKt.s, then PaddingKt.j with 56f, then
	 * WindowInsetsPadding_androidKt.a, and the result goes to k0_2.a.
	 */
	@JvmField
	val insetsSpacerLambda: ComposableLambdaImpl = a_2.c(
		-857912311,
		{ lazyItemScope: LazyItemScope, composer: Composer, i: Int ->
			if ((i and 81) == 16 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				k0_2.a(
					WindowInsetsPadding_androidKt.a(
						PaddingKt.j(SizeKt.s(Modifier), 0.0f, 56f, 0.0f, 0.0f, 13)
					),
					composer,
					0
				)
			}
		},
		false
	)

	/**
	 * Draws ic_lannorix_arrow through IconKt.a, with an empty string as its second argument and
	 * b1_2.e as its fourth.
	 */
	@JvmField
	val backIconLambda: ComposableLambdaImpl = a_2.c(
		2067139616,
		{ scope: RowScope, composer: Composer, i: Int ->
			if ((i and 81) == 16 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				IconKt.a(
					n0.d_2.a(R.drawable.ic_lannorix_arrow, composer),
					"",
					null,
					b1_2.e,
					composer,
					3128,
					4
				)
			}
		},
		false
	)

	@JvmField
	val closeIconLambda: ComposableLambdaImpl = a_2.c(
		580947023,
		{ scope: RowScope, composer: Composer, i: Int ->
			// Adds the scope's change state to the flags before the skip check
			if ((((if ((i and 14) == 0) i or (if (composer.changed(scope)) 4 else 2) else i) and 91) == 18) && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				// align is an extension on RowScope, so it needs scope as its receiver; this is
				// why the flags above also track scope.
				val modifier = with(scope) { Modifier.align(Alignment.k) }
				// Draws ic_lannorix_cross with a null second argument and the aligned modifier.
				ImageKt.a(
					n0.d_2.a(R.drawable.ic_lannorix_cross, composer),
					null,
					modifier,
					null,
					null,
					0.0f,
					null,
					composer,
					56,
					120
				)
			}
		},
		false
	)

	/**
	 * Emits nothing in either branch; its only effect is the skip when the composer allows it.
	 */
	@JvmField
	val emptyPlaceholderLambda: ComposableLambdaImpl =
		a_2.c(784223555, { composer: Composer, i: Int ->
			if ((i and 11) == 2 && composer.skipping) {
				composer.skipToGroupEnd()
			}
		}, false)

}
