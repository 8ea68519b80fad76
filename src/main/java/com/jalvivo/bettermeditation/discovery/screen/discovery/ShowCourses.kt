/*
 * Navigation directions for the show_courses action. Each read of arguments builds a new Bundle
 * holding courseId, and courseId defaults to -1 when no id is given.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ShowCourses(val courseId: Int = -1) : NavDirections {
    override val actionId: Int = R.id.show_courses

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("courseId", this.courseId)
            return result
        }
}
