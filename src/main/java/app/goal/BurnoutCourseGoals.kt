package app.goal

import android.content.res.Resources
import app.topic.Topic
import com.jalvivo.bettermeditation.R

/**
 * The burnout goal and the ids of its courses (the comma-separated burnout_course_ids setting), the
 * courses that the Courses list hides from users outside the burnout flow.
 */
class BurnoutCourseGoals(resources: Resources) : UserGoals {
    override val id: Int = Topic.OvercomeBurnoutTopic.id
    override val goals: List<Int> = resources.getString(R.string.burnout_course_ids).split(",").map { it.trim().toInt() }
}
