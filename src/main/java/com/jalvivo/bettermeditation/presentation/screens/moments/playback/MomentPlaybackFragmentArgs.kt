/*
 * Holds momentId, the one required argument of the playback screen, and rebuilds it from a
 * navigation Bundle. fromBundle fails fast when the key is absent, instead of accepting getInt's
 * default of 0. Equality and hashing depend only on momentId.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.os.Bundle
import androidx.navigation.NavArgs

class MomentPlaybackFragmentArgs(
    val momentId: Int
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentPlaybackFragmentArgs) return false

        if (momentId != other.momentId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the id itself; for example, momentId 42 hashes to 42.
        var result = momentId
        return result
    }

    override fun toString(): String {
        return "MomentPlaybackFragmentArgs(momentId=$momentId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MomentPlaybackFragmentArgs {
            bundle.classLoader = MomentPlaybackFragmentArgs::class.java.classLoader
            // A missing key throws, because no default value exists for this argument.
            if (!bundle.containsKey("momentId")) {
                throw IllegalArgumentException("Required argument \"momentId\" is missing and does not have an android:defaultValue")
            }
            val momentId = bundle.getInt("momentId")
            return MomentPlaybackFragmentArgs(momentId)
        }
    }
}
