/*
 * Transition for content keyed by a ContentState subclass. The new content fades in over 1000 ms
 * while the old fades out over the same time, so the two overlap rather than run one after the
 * other.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import kotlin.reflect.KClass

@OptIn(ExperimentalAnimationApi::class)
internal val PlanContentTransition: AnimatedContentTransitionScope<KClass<out ContentState>>.() -> ContentTransform
  get() = {
    fadeIn(animationSpec = tween(1_000)) with fadeOut(
      animationSpec = tween(
        1_000,
      ),
    )
  }
