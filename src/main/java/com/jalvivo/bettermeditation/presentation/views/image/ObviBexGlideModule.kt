/*
 * Registers an AppGlideModule for Glide's annotation processor; it overrides nothing, so Glide
 * keeps its default settings.
 */
package com.jalvivo.bettermeditation.presentation.views.image

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ObviBexGlideModule : AppGlideModule()
