package com.jalvivo.bettermeditation.appcore.utils.compose

/**
 * The angled linear-gradient brush is [LinearGradient] (0 degrees runs left to right and the angle turns
 * counter-clockwise; with clockwiseFromTop, 0 degrees runs bottom to top and turns clockwise), under the names that
 * the mood tracker's screens import.
 */
typealias AngledGradient = LinearGradient
typealias AngledGradientBrush = LinearGradient
