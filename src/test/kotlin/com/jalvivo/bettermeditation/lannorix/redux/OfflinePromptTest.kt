package com.jalvivo.bettermeditation.lannorix.redux

import android.os.Looper
import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.redux.action.AppAction
import app.redux.action.EmptyStateA
import app.redux.action.FlowTopicAction
import app.redux.action.HomeAction
import app.syvotia.model.SyvoTiaModel
import app.topic.Topic
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.settle
import effect.SyvoTiaClose
import effect.SyvoTiaNext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflinePromptTest {

    // The plan of the "wmhd_who_ua" course shows the offline prompt (LannorixOfflineDialog) until its button has
    // closed it once; a later view of the plan shows it no more.
    @Test
    fun thePlanShowsTheOfflinePromptUntilItsButtonClosesIt() {
        val store = (RuntimeEnvironment.getApplication() as MeditationApp).applicationStateMachine
        val prompts = store.syvoTiaEffects.filter { it == SyvoTiaClose || it == SyvoTiaNext }.test()
        val stories = store.syvoTiaStateFlowable.test()
        val course = Course(1f, 9, "wmhd_who_ua", CourseCard("", "", ""), CoursePreview("Who you are", "", ""), emptyList())
        store.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        store.dispatch(FlowTopicAction.UpdateFlowTopic(Topic.Lannorix(9, "lannorix/wmhd_who_ua")))
        settle { stories.values().lastOrNull()?.model != null }
        store.dispatch(AppAction.SelfHelpPlanScreenView(null))
        settle { prompts.values().isNotEmpty() }
        assertEquals(listOf(SyvoTiaClose), prompts.values())
        // The prompt's button (the plan's toastState).
        store.dispatch(EmptyStateA)
        settle { prompts.values().size > 1 }
        store.dispatch(AppAction.SelfHelpPlanScreenView(null))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SyvoTiaClose, SyvoTiaNext), prompts.values())
    }
}
