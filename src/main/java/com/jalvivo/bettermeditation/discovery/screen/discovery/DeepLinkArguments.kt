package com.jalvivo.bettermeditation.discovery.screen.discovery

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController

/**
 * The link that opened this destination: navigation puts the deep-link intent into the
 * destination's arguments. Null when the screen was not opened by a link.
 */
@Suppress("DEPRECATION")
fun Bundle?.deepLinkFrom(): String? =
    this?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.dataString
