/*
 * Navigation arguments for the course preview screen, carrying one topicName string that can be
 * rebuilt from a Bundle.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class LannoRixCoursePreviewArgs(
    val topicName: String = ""
) : NavArgs {

    override fun toString(): String = "LannoRixCoursePreviewFragmentArgs(topicName=$topicName)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LannoRixCoursePreviewArgs {
            bundle.classLoader = LannoRixCoursePreviewArgs::class.java.classLoader
            // A missing key falls back to an empty name, but a key that is present with a null
            // value throws IllegalArgumentException.
            val topicName = if (bundle.containsKey("topicName")) {
                bundle.getString("topicName")
                    ?: throw IllegalArgumentException("Argument \"topicName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return LannoRixCoursePreviewArgs(topicName)
        }
    }
}
