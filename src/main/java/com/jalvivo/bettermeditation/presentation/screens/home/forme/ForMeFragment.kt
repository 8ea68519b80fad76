/*
 * Builds the For Me home screen. onCreate assembles the presenter, navigator and breathing mapper
 * by hand from the app component. onViewCreated wires three horizontal rows (videos, meditations,
 * breathing), each with a placeholder row, then subscribes to the presenter's content and updates
 * sources. The fragment hands itself to the presenter as its ForMeView, and render switches
 * between placeholders, real lists and an error view by fading them in and out. onDestroyView
 * unlinks the presenter and navigator from this fragment before the views go away.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.main.analytics.events.ScreenEvents
import app.core.main.config.FeatureFlagsFactory
import app.core.main.di.components.AppComponentImpl
import app.core.main.di.modules.ForMeModule
import app.core.main.di.modules.ForMeNavigatorFactory
import app.core.main.di.modules.ResourcesProviderFactory
import app.core.main.domain.base.DefaultObserver
import app.core.main.domain.content.GetContentUseCase
import app.core.main.domain.home.GetHomeContentUseCase
import app.core.main.domain.meditations.GetMeditationsUseCase
import app.core.main.domain.progress.calculator.ProgressCalculator
import app.core.main.presentation.screens.base.BaseBreathingFragment
import app.core.main.presentation.screens.common.content.breathing.BreathingMapper
import app.core.main.presentation.screens.common.content.breathing.BreathingMapperImpl
import app.core.main.presentation.screens.home.forme.ForMeAnalytics
import app.core.main.presentation.screens.home.forme.ForMeNavigator
import app.core.main.presentation.screens.home.forme.ForMePresenter
import app.core.main.presentation.screens.home.forme.ForMeRouter
import app.core.main.presentation.screens.home.forme.ForMeState
import app.core.main.presentation.screens.home.forme.ForMeView
import app.core.main.presentation.screens.home.forme.breathing.BreathingSessionsAdapter
import app.core.main.presentation.screens.home.forme.breathing.placeholders.BreathingPlaceholderAdapter
import app.core.main.presentation.screens.home.forme.meditations.MeditationPlaceholderAdapter
import app.core.main.presentation.screens.home.forme.meditations.MeditationsAdapter
import app.core.main.presentation.screens.home.forme.videos.list.adapter.VideoPlaceholderAdapter
import app.core.main.presentation.screens.home.forme.videos.list.adapter.VideosAdapter
import app.core.main.utils.views.fadeIn
import app.core.main.utils.views.fadeOut
import com.jalvivo.bettermeditation.R
import dagger.internal.DoubleCheck
import java.util.Objects
import kotlinx.android.synthetic.main.for_me_fragment.*

class ForMeFragment : BaseBreathingFragment(R.layout.for_me_fragment), ForMeView {
    // Assigned in onCreate, which the fragment lifecycle runs before onViewCreated, so every use
    // in the view callbacks sees them set; reading one earlier throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: ForMePresenter
    lateinit var navigator: ForMeNavigator
    lateinit var mapper: BreathingMapper

    // Created again on each onViewCreated, so after a back-stack return they belong to the new
    // view hierarchy rather than the destroyed one.
    lateinit var videosAdapter: VideosAdapter
    lateinit var meditationsAdapter: MeditationsAdapter
    lateinit var breathingSessionsAdapter: BreathingSessionsAdapter

    // Listeners are set and the presenter and navigator are attached before any subscription
    // starts, so a state delivered during subscription finds this fragment as the view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icProfile.setOnClickListener { navigator.openProfile() }
        // Only the new vertical offset is forwarded; the horizontal and previous offsets are
        // ignored.
        scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, y, _, _ -> navigator.onScrollChanged(y) }
        )

        videosAdapter = VideosAdapter { presenter.onVideoClicked(it) }
        videosList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        videosList.adapter = videosAdapter
        videoPlaceholdersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        videoPlaceholdersList.adapter = VideoPlaceholderAdapter()

        meditationsAdapter = MeditationsAdapter(
            { presenter.onMeditationClicked(it) },
            { presenter.onMeditationLabelClicked(it) }
        )
        a0.t.b.y().a(meditationsList)
        meditationsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        meditationsList.adapter = meditationsAdapter
        // The placeholder width is in pixels: on a 1080-pixel-wide display with the padding
        // dimension resolving to 48 px, 1080 - 2 × 48 = 984, and toInt drops any fractional pixel
        // left by getDimension.
        meditationPlaceholdersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Placeholder width: screen width without the horizontal paddings on both sides
        meditationPlaceholdersList.adapter = MeditationPlaceholderAdapter(
            (DisplayMetrics()
                .apply { activity?.windowManager?.defaultDisplay?.getMetrics(this) }
                .widthPixels - resources.getDimension(R.dimen.full_horizontal_padding_meditation) * 2)
                .toInt()
        )

        // Clicks on a breathing item go to onBreathingClicked, while the second callback reuses
        // the meditation click path, so both kinds of item can appear in this row.
        breathingSessionsAdapter = BreathingSessionsAdapter(
            { presenter.onBreathingClicked(it) },
            { presenter.onMeditationClicked(it) }
        )
        breathingList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        breathingList.adapter = breathingSessionsAdapter
        breathingPlaceholdersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        breathingPlaceholdersList.adapter = BreathingPlaceholderAdapter()

        errorView.findViewById<AppCompatButton>(R.id.btnReload).setOnClickListener { presenter.loadContent() }
        errorView.findViewById<AppCompatButton>(R.id.btnReload).setOnClickListener { presenter.onReloadClicked() }

        // Attaching the navigator is undone in onDestroyView, and the same goes for setting
        // presenter.view.
        navigator.attach(this)
        presenter.view = this
        // Runs on every view creation, so returning to this screen from the back stack records
        // another open event.
        presenter.forMeAnalytics.analytics.track(ScreenEvents.FOR_ME_OPENED)
        // The content observer is handed to presenter.disposables, the same container that
        // onDestroyView acts on first; the lambdas route loaded items to
        // presenter.onContentLoaded.
        val disposables = presenter.disposables
        val contentSource = presenter.contentUseCase.load()
        val contentObserver = d0.a.g0.d.j<Any>({ presenter.onContentLoaded(it) }, { })
        contentSource.b(contentObserver)
        disposables.c(contentObserver)
        // The subscription to the content source is set up before loadContent is requested.
        presenter.loadContent()
        // The updates stream is observed with a DefaultObserver, and the observer goes to the use
        // case's own disposables, the container that onDestroyView acts on second.
        val updatesUseCase = presenter.updatesUseCase
        val updatesObserver = DefaultObserver<Any>()
        val updatesDisposables = updatesUseCase.disposables
        updatesUseCase.buildObservable().b(updatesObserver)
        updatesDisposables.c(updatesObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if findComponent returns any other component type.
        val component = findComponent() as AppComponentImpl
        val module = ForMeModule()
        // One navigator instance is shared by the presenter's router and this fragment
        val navigatorProvider = DoubleCheck.provider(ForMeNavigatorFactory(module))
        val contentUseCase = GetContentUseCase(component.contentRepositoryProvider.get())
        val sessionsRepository = component.sessionsRepositoryProvider.get()
        val meditationsRepository = component.meditationsRepositoryProvider.get()
        // Throws NullPointerException at once if the component has no progress module, although
        // the calculator below is built without it.
        Objects.requireNonNull(component.progressModule)
        val progressCalculator = ProgressCalculator()
        val accountRepository = AppComponentImpl.provideAccountRepository(component)
        val breathingRepository = component.breathingRepositoryProvider.get()
        val contentRepository = component.contentRepositoryProvider.get()
        val favoritesRepository = component.favoritesRepositoryProvider.get()
        val featureFlags = FeatureFlagsFactory.create(component.featureConfig)
        // The argument order must match the use case's constructor, because several of these
        // repositories could share a type.
        val homeContentUseCase = GetHomeContentUseCase(
            sessionsRepository,
            meditationsRepository,
            progressCalculator,
            accountRepository,
            breathingRepository,
            contentRepository,
            favoritesRepository,
            featureFlags
        )
        val meditationsUseCase = GetMeditationsUseCase(component.meditationsRepositoryProvider.get())
        val resourcesProvider = ResourcesProviderFactory.provide(component.resourcesModule)
        val connectionChecker = AppComponentImpl.provideConnectionChecker(component)
        val forMeAnalytics = ForMeAnalytics(component.analyticsProvider.get())
        val homeCoordinator = component.homeCoordinatorProvider.get()
        // The router and the fragment's navigator field both come from the cached provider, so
        // routing done by the presenter reaches the navigator this fragment attaches itself to.
        val router = ForMeRouter(navigatorProvider.get())
        presenter = ForMePresenter(
            contentUseCase,
            homeContentUseCase,
            meditationsUseCase,
            resourcesProvider,
            connectionChecker,
            forMeAnalytics,
            homeCoordinator,
            router
        )
        navigator = navigatorProvider.get()
        // Used only in renderSuccess to turn the breathing data into what the breathing adapter
        // displays.
        mapper = BreathingMapperImpl(component.contextProvider.get())
    }

    // Cleanup runs before super.onDestroyView, while the view-bound objects still exist; clearing
    // presenter.view keeps later results from reaching views that are gone.
    override fun onDestroyView() {
        presenter.disposables.e()
        presenter.updatesUseCase.disposables.e()
        presenter.view = null
        navigator.attach(null)
        super.onDestroyView()
    }

    // Any state other than Success, Loading or Failure leaves the screen as it is.
    override fun render(state: ForMeState) = when {
        state is ForMeState.Success -> renderSuccess(state)
        state is ForMeState.Loading -> renderLoading()
        state is ForMeState.Failure -> renderError(state)
        else -> Unit
    }

    // Hides every title, list and placeholder row, so the error view is the only content left
    // visible.
    private fun renderError(state: ForMeState.Failure) {
        errorView.setErrorType(state.errorType)
        errorView.fadeIn()
        listOf(
            videosTitle, meditationTitle, breathingTitle,
            videosList, videoPlaceholdersList,
            meditationsList, meditationPlaceholdersList,
            breathingList, breathingPlaceholdersList
        )
            .forEach { it.fadeOut() }
    }

    // Titles stay visible during loading, but each row shows its placeholder instead of the real
    // list, and any earlier error view is hidden.
    private fun renderLoading() {
        errorView.fadeOut()
        listOf(
            videosList,
            meditationsList,
            breathingList
        )
            .forEach { it.fadeOut() }
        listOf(
            videosTitle, meditationTitle, breathingTitle,
            videoPlaceholdersList,
            meditationPlaceholdersList,
            breathingPlaceholdersList
        )
            .forEach { it.fadeIn() }
    }

    // Each row swaps its placeholder for the real list before the adapter gets its data, and only
    // the breathing data passes through the mapper first.
    private fun renderSuccess(state: ForMeState.Success) {
        errorView.fadeOut()

        videosList.fadeIn()
        videoPlaceholdersList.fadeOut()
        videosAdapter.h(state.data.videos)

        breathingPlaceholdersList.fadeOut()
        breathingList.fadeIn()
        breathingSessionsAdapter.h(mapper.map(state.data.breathing))

        meditationPlaceholdersList.fadeOut()
        meditationsList.fadeIn()
        meditationsAdapter.h(state.data.meditations)

        listOf(videosTitle, meditationTitle, breathingTitle)
            .forEach { it.fadeIn() }
    }

}
