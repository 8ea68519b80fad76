/*
 * Holds composable lambdas for the onboarding subscription screen and the free trial dialog. Each
 * is built once and kept in a static field, so every caller reuses the same instance. Each lambda
 * draws a single element, either a close icon or an uppercased action label. When the guard
 * condition fails, the lambda draws nothing and calls composer.x() instead.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.appcompat.widget.o_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b1_2
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.text.style.h_2
import androidx.compose.ui.text.v_2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppColors
import com.jalvivo.bettermeditation.appcore.base.theme.GilroyFontFamily
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import resources.PainterResourcesKt
import resources.StringResourcesKt

internal object ComposableSingletons {

    internal object OnboardingSubscriptionScreenKt {
        /**
         * Draws ic_close_white on the modifier from PaddingKt.f with 8f. Its tint is the fixed
         * b1_2.e rather than a LocalColors entry, so unlike the dialog's close icon its colour
         * does not follow the theme.
         */
        @JvmField
        val closeIconLambda: ComposableLambdaImpl =
            a_2.c(573363048, { composer: Composer, changed: Int ->
                // Skips when the inputs are unchanged and the composer allows skipping
                if ((changed and 11) != 2 || !composer.s()) {
                    IconKt.a(
                        PainterResourcesKt.painterResource(
                            R.drawable.ic_close_white,
                            composer
                        ),
                        null,
                        PaddingKt.f(Modifier, 8f),
                        b1_2.e,
                        composer,
                        3512,
                        0
                    )
                } else composer.x()
            }, false)
    }

    internal object FreeTrialDialogScreenKt {
        /**
         * Label for starting the trial. The string resource is uppercased at composition time, so
         * the stored translations need not be in capitals. The RowScope parameter is ignored and
         * only sets the lambda's shape.
         */
        @JvmField
        val startTrialLambda: ComposableLambdaImpl =
            a_2.c(266015797, { _: RowScope, composer: Composer, changed: Int ->
                if ((changed and 81) != 16 || !composer.s()) {
                    // The colour is surface from the AppColors read for LocalColors. The style
                    // uses GilroyFontFamily and the values 12 and 15 passed through o_2.k.
                    // declineOfferLambda repeats this exact style, so any change here should also
                    // be made there.
                    TextKt.b(
                        StringResourcesKt.stringResource(R.string.trial_action_start, composer).uppercase(),
                        null,
                        (composer.K(LocalColors) as AppColors).surface,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        v_2(0L, o_2.k(12), t_2.w, null, GilroyFontFamily, 0L, null, h_2(3), o_2.k(15), 4112345),
                        composer, 0, 0, 65530
                    )
                } else composer.x()
            }, false)

        /**
         * Same layout as startTrialLambda, but it shows the uppercased decline one-time-offer
         * string.
         */
        @JvmField
        val declineOfferLambda: ComposableLambdaImpl =
            a_2.c(-83217506, { _: RowScope, composer: Composer, changed: Int ->
                if ((changed and 81) != 16 || !composer.s()) {
                    TextKt.b(
                        StringResourcesKt.stringResource(R.string.sale_screen_decline_one_time_offer, composer)
                            .uppercase(),
                        null,
                        (composer.K(LocalColors) as AppColors).surface,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        v_2(0L, o_2.k(12), t_2.w, null, GilroyFontFamily, 0L, null, h_2(3), o_2.k(15), 4112345),
                        composer, 0, 0, 65530
                    )
                } else composer.x()
            }, false)

        /**
         * Close icon for the dialog: ic_close_white_24, sized through SizeKt.n with 24f. It is
         * tinted with the theme's surface colour, so unlike the screen's close icon it changes
         * with LocalColors.
         */
        @JvmField
        val closeIconLambda: ComposableLambdaImpl =
            a_2.c(1169412927, { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.s()) {
                    IconKt.a(
                        PainterResourcesKt.painterResource(
                            R.drawable.ic_close_white_24,
                            composer
                        ),
                        null,
                        SizeKt.n(Modifier, 24f),
                        (composer.K(LocalColors) as AppColors).surface,
                        composer,
                        440,
                        0
                    )
                } else composer.x()
            }, false)
    }
}
