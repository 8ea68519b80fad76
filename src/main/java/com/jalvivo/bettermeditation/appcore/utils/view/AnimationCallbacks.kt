/*
 * Declares a named type for the platform view-animation listener.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.view.animation.Animation

interface AnimationCallbacks : Animation.AnimationListener
