/*
 * Runs one of two deferred jobs chosen by kind. With 0, it posts an ActionRunnable onto the
 * account form's email field. Any other value tears down a TextureVideoRenderer's surface and
 * texture. The target is cast by kind, so a mismatch throws.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.ui.binding.AccountFormBinding
import com.jalvivo.bettermeditation.appcore.utils.text.ActionRunnable
import video.TextureVideoRenderer

class MultiTargetRunnable(
    val target: Any,
    val kind: Int
) : java.lang.Runnable {
    override fun run() {
        val index = kind
        val fragment = target
        when (index) {
            0 -> {
                val formBinding = fragment as AccountFormBinding
                val emailField = formBinding.etEmail
                emailField.post(ActionRunnable(emailField, 0))
            }
            else -> {
                val textureView = fragment as TextureVideoRenderer
                val surface = textureView.surface
                // Listeners hear of destruction only when a surface exists, and before anything is
                // released.
                if (surface != null) {
                    for (renderer in textureView.surfaceListeners) {
                        renderer.onSurfaceDestroyed()
                    }
                }
                textureView.surfaceTexture?.release()
                surface?.release()
                // Nulling both fields after release means a second run finds nulls and does
                // nothing.
                textureView.surfaceTexture = null
                textureView.surface = null
            }
        }
    }
}
