/*
 * Checks LannorixFlowTopicMapper's mapping from a topic config or course path to a course in a
 * loaded model, and its rule for when a course counts as started.
 */
package com.jalvivo.bettermeditation.lannorix.flowtopic

import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.episode.Episode
import app.syvotia.model.SyvoTiaModel
import app.topic.Topic
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LannorixFlowTopicMapperTest {

    private val mapper = LannorixFlowTopicMapper()

    /**
     * A loaded model with one course, id 7 and topic "sleep", whose single episode's finished flag
     * is the argument.
     */
    private fun state(finished: Boolean) = SyvoTiaState(
        modelState = ModelState.Loaded(
            SyvoTiaModel(
                1f,
                listOf(
                    Course(
                        1f, 7, "sleep", CourseCard("", "", ""), CoursePreview("", "", ""),
                        listOf(Episode("e1", 0, "", "", finished, emptyList(), emptyList()))
                    )
                ),
                null
            )
        )
    )

    @Test
    fun aVariantConfigPicksItsCourseOnlyWhenTheModelHoldsIt() {
        val started = state(finished = true)
        // The variant's topic matches the course, which gives its id 7 and the path
        // "lannorix/sleep".
        assertEquals(Topic.Lannorix(7, "lannorix/sleep"), mapper.parseFromConfig(LannorixTopicConfig.VariantTopic("sleep"), started))
        // No course has the topic "focus", so nothing is picked.
        assertNull(mapper.parseFromConfig(LannorixTopicConfig.VariantTopic("focus"), started))
        assertNull(mapper.parseFromConfig(LannorixTopicConfig.NoConfigTopic, started))
        // The plain topic name gives null in this state, even though a course with that topic
        // exists.
        assertNull(mapper.parseFromTopic("sleep", started))
    }

    @Test
    fun aCourseCountsAsStartedOnceAnEpisodeIsFinished() {
        assertEquals(true, mapper.parseIsCourseStarted("lannorix/sleep", state(finished = true)))
        // With its only episode unfinished, the course does not count as started.
        assertEquals(false, mapper.parseIsCourseStarted("lannorix/sleep", state(finished = false)))
    }
}
