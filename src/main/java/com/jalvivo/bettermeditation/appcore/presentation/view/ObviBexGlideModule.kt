/*
 * Registers the app's Glide module so Glide's annotation processor generates its API with default
 * options.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ObviBexGlideModule : AppGlideModule()
