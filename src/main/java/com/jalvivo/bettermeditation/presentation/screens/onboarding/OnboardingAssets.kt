/*
 * Holds the onboarding background video and the background music as URIs into the app's bundled
 * asset files.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import android.net.Uri

object OnboardingAssets {
    val onboardingBackgroundUri: Uri =
        Uri.parse("file:/android_asset/onboarding_background.mp4")

    val backgroundMusicUri: Uri =
        Uri.parse("file:/android_asset/background_music.mp3")
}
