/*
 * Drives a SyvoTiaMiddleware built from a fake content repository, a mocked remote config
 * repository and the Robolectric app's own component, and records what it answers. Each call to
 * answers builds a fresh middleware, feeds it one action and collects the actions every middleware
 * emits, in list order. The tests cover a refresh, a retry and a loaded model, both when loading
 * succeeds and when it fails. They also cover an episode card click, whose locked case reaches the
 * ReduxStore instead of the answer. A last test runs the app's whole store after a remote config
 * load.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import app.syvotia.model.SyvoTiaModel
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.domain.lannorix.interactor.CompleteEpisodeUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetLannoRixStateUseCase
import com.jalvivo.bettermeditation.domain.lannorix.interactor.GetLannoRixUseCase
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaNavigator
import com.jalvivo.bettermeditation.lannorix.navigation.SyvoTiaRouter
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.episode.Episode
import com.jalvivo.bettermeditation.redux.core.event.SyvoTiaNotification
import com.jalvivo.bettermeditation.redux.core.state.FrameState
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import content.ContentItem
import effect.SyvoTiaEffect
import quiz.Text
import com.jalvivo.bettermeditation.redux.ReduxStore
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicsState
import com.jalvivo.bettermeditation.share.ShareController
import app.redux.action.FlowTopicAction
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLannorixTopicConfigUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import org.mockito.Mockito
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.provider2.ProviderFacade
import app.provider2.TopicsProvider
import io.reactivex.schedulers.Schedulers
import org.objenesis.ObjenesisStd
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.api.ContentRepository
import app.redux.action.RemoteConfigState
import backend.BackendStubServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvivo.bettermeditation.settle
import org.junit.BeforeClass

/**
 * Robolectric supplies the MeditationApp and its generated component, which answers and the last
 * test take their dependencies from.
 */
@RunWith(RobolectricTestRunner::class)
class SyvoTiaMiddlewareTest {

    companion object {
        // The app reads the back end's address when it starts.
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            // Only the read matters; the value is discarded, and @BeforeClass runs it once before
            // any test in the class.
            BackendStubServer.url
        }
    }

    /**
     * Shared by the fake repository and the assertions, which compare against it by equality.
     */
    private val model = SyvoTiaModel(1f, emptyList(), null)

    /** Answers with the model and the course list, or fails when [fails] is set. */
    private class Repository(val model: SyvoTiaModel, val fails: Boolean) : ContentRepository {
        override suspend fun fetchProfile() = if (fails) throw IllegalStateException("offline") else model
        override suspend fun fetchTags() = if (fails) throw IllegalStateException("offline") else listOf("lannorix/sleep")
        override suspend fun addTag(tag: String) = Unit
    }

    /**
     * The state lambda always returns the given state, so the middleware sees a fixed
     * ApplicationState. The dispatcher is the store the middleware sends side actions to; a test
     * passes its own dispatcher to watch those.
     */
    private fun answers(
        action: Action,
        fails: Boolean,
        state: ApplicationState = ApplicationState(),
        dispatcher: ReduxStore = ReduxStore(),
    ): List<Action> {
        val config = Mockito.mock(RemoteConfigRepository::class.java)
        // fetch and sendAll complete at once, so nothing waits on a network.
        Mockito.doReturn(Completable.complete()).`when`(config).fetch()
        Mockito.doReturn(CompletableFromSingle(Single.just(Unit))).`when`(config).sendAll()
        // The fails flag also picks the topic config: an error or VariantTopic("sleep").
        Mockito.doReturn(if (fails) Single.error<LannorixTopicConfig>(IllegalStateException("offline")) else Single.just(LannorixTopicConfig.VariantTopic("sleep")))
            .`when`(config).lannorixTopicConfig()
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val analytics = (app.generatedComponent() as AppComponentImpl).analyticsProvider.get()
        val repository = Repository(model, fails)
        // Objenesis makes the use case without running its constructor, so its fields keep default
        // values.
        val objenesis = ObjenesisStd()
        // The topic config reaches the store through the app's schedulers; here all on this thread.
        TopicsProvider.instance = object : ProviderFacade {
            override fun getPrimary() = Schedulers.trampoline()
            override fun getSecondary() = Schedulers.trampoline()
            override fun getTertiary() = Schedulers.trampoline()
        }
        val middleware = SyvoTiaMiddleware(
            GetLannoRixStateUseCase(repository),
            CompleteEpisodeUseCase(repository),
            SyvoTiaRouter(SyvoTiaNavigator(NavControllerHolderImpl(), ResourceStrings(app))),
            ShareController(app),
            dispatcher,
            objenesis.newInstance(UpdateTodayContentUseCase::class.java),
            SyvoTiaAnalytics(analytics),
            GetLannoRixUseCase(repository),
            GetLannorixTopicConfigUseCase(config),
        )
        // Observable.just emits the one action and completes, so every middleware's stream can
        // end.
        val actions = Observable.just(action)
        // toList().blockingGet() waits for each stream to complete; one that never completes would
        // block the test. The lists are concatenated in middleware order.
        return middleware.middlewares.flatMap { it(actions) { state }.toList().blockingGet() }
    }

    @Test
    fun aRefreshLoadsTheModelAndItsTopicConfigAndARetryTheCourseList() {
        // A refresh answers with the fake profile, and a retry answers with the fetched tags as
        // the loaded course list.
        assertEquals(listOf(HomeAction.ModelLoaded(model)), answers(HomeAction.ContentRefreshedAction, fails = false))
        assertEquals(
            listOf(HomeAction.UpdateAvailableCourses(FlowTopicsState.Loaded(listOf("lannorix/sleep")))),
            answers(HomeAction.ScreenRetriedAction, fails = false)
        )
        // A loaded model answers with the topic config and then FlowTopicDefault; list equality
        // checks that order.
        assertEquals(
            listOf(HomeAction.UpdateTopicConfig(LannorixTopicConfig.VariantTopic("sleep")), FlowTopicAction.FlowTopicDefault),
            answers(HomeAction.ModelLoaded(model), fails = false)
        )
    }

    @Test
    fun failedLoadsAreReportedAsFailures() {
        // single() also fails the test unless exactly one action comes out.
        val failed = answers(HomeAction.ContentRefreshedAction, fails = true).single() as HomeAction.ModelLoadingFailed
        assertEquals("offline", failed.error.message)
        assertEquals(
            listOf(HomeAction.UpdateAvailableCourses(FlowTopicsState.Failed)),
            answers(HomeAction.ScreenRetriedAction, fails = true)
        )
        // A failed topic config fetch becomes NoConfigTopic; first() checks only the first answer.
        assertEquals(HomeAction.UpdateTopicConfig(LannorixTopicConfig.NoConfigTopic), answers(HomeAction.ModelLoaded(model), fails = true).first())
    }

    @Test
    fun anEpisodeCardOpensItsFirstStoryAndALockedOneShowsANotice() {
        // One unlocked episode "e1" with a single text story. The topic name uses the prefix that
        // the reducer test shows SyvoTiaReducer adding.
        val story = ContentItem(Text("i", null, "h", "x"))
        val course = Course(
            1f, 7, "sleep", CourseCard("", "", ""), CoursePreview("Sleep", "", ""),
            listOf(Episode("e1", 0, "One", "", false, listOf(story), emptyList()))
        )
        val state = ApplicationState(
            syvoTiaState = SyvoTiaState(ModelState.Loaded(SyvoTiaModel(1f, listOf(course), null)), topicName = "lannorix/sleep")
        )
        // An unlocked card answers with the episode, then its first story wrapped in a TextFrame.
        assertEquals(
            listOf(HomeAction.UpdateCurrentEpisode("e1"), HomeAction.UpdateCurrentStory(FrameState.TextFrame(story))),
            answers(HomeAction.EpisodeCardClicked("e1", locked = false), fails = false, state)
        )
        val dispatcher = ReduxStore()
        // Subscribed before the click, so the effect sent during answers is recorded.
        val effects = dispatcher.actionSubject.test()
        // A locked card answers with nothing; assertValue below requires exactly one effect, the
        // notice.
        assertEquals(emptyList<Action>(), answers(HomeAction.EpisodeCardClicked("e1", locked = true), fails = false, state, dispatcher))
        effects.assertValue(SyvoTiaEffect.ShowNotification(SyvoTiaNotification.FINISH_PREVIOUS_EPISODE))
    }

    // A remote config load (here with the console's course list, the back end's stand-in) refreshes the stories'
    // model in the app's store, with no new start.
    @Test
    fun aRemoteConfigLoadRefreshesTheModel() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val remote = (app.generatedComponent() as AppComponentImpl).remoteConfigProvider.get()
        remote.buildUrl("android_lannorix_content") // the app sets its defaults on first use
        // They land asynchronously and replace all others: the test's are set once they have landed.
        settle { remote.buildUrl("android_fb_purchase_value").isNotEmpty() && remote.buildUrl("android_lannorix_content").isEmpty() }
        val values = mapOf(
            "android_fb_purchase_value" to "[]",
            "android_lannorix_content" to """{"version":1.0,"courses":[],"coursesURL":"meditation/lannorix/courses.json"}""",
        )
        // The defaults call repeats on each check until the content key reads back.
        settle { FirebaseRemoteConfig.getInstance().setDefaultsAsync(values); remote.buildUrl("android_lannorix_content").isNotEmpty() }
        val store = app.applicationStateMachine
        // Records every ApplicationState the started store emits.
        val states = store.startStateMachine().test()
        // The newest recorded state's loaded model, or null while nothing is loaded.
        fun model() = ((states.values().lastOrNull() as? ApplicationState)?.syvoTiaState?.modelState as? ModelState.Loaded)?.model
        store.dispatch(RemoteConfigState.RemoteConfigLoading)
        // Waits for the load to produce a model with courses; the course list comes from the path
        // named in the config value.
        settle { model()?.courses?.isNotEmpty() == true }
        assertEquals(listOf("childhood_trauma"), model()?.courses?.map { it.flowTopic })
    }
}
