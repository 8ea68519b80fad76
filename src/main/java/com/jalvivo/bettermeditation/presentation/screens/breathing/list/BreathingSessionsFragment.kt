/*
 * Shows breathing sessions in a two-column grid, logging analytics and opening a session when a
 * tile is tapped. onCreate builds the presenter, mapper and navigator from the app component.
 * onViewCreated, which runs after it, sets up the list, attaches this fragment as view and
 * subscribes to the session stream, whose emissions pass through showItems and the mapper into the
 * adapter. onDestroyView undoes each view-bound link.
 */
package com.jalvivo.bettermeditation.presentation.screens.breathing.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.analytics.events.BreathingClickedEvent
import com.jalvivo.bettermeditation.analytics.events.BreathingListViewedEvent
import com.jalvivo.bettermeditation.di.components.AppComponent
import com.jalvivo.bettermeditation.di.modules.BreathingSessionsModule
import com.jalvivo.bettermeditation.di.modules.BreathingSessionsNavigatorProvider
import com.jalvivo.bettermeditation.domain.breathing.BreathingInteractorImpl
import com.jalvivo.bettermeditation.domain.breathing.model.DurationWrapper
import com.jalvivo.bettermeditation.presentation.screens.base.BaseBreathingFragment
import com.jalvivo.bettermeditation.presentation.screens.breathing.BreathingAnalytics
import com.jalvivo.bettermeditation.presentation.screens.breathing.list.adapter.BreathingSessionsAdapter
import com.jalvivo.bettermeditation.presentation.screens.breathing.list.mapper.BreathingMapper
import com.jalvivo.bettermeditation.presentation.screens.breathing.list.mapper.ResourceMapper
import dagger.internal.DoubleCheck
import kotlinx.android.synthetic.main.breathing_list_fragment.*

class BreathingSessionsFragment :
        BaseBreathingFragment(R.layout.breathing_list_fragment),
        BreathingSessionsView {

    // Created with the fragment, so it outlives each view; the lambda reads presenter only on a
    // tap, after onCreate has set it. A tap logs the item name, then opens the session by id.
    private val adapter = BreathingSessionsAdapter { item ->
        with(presenter) {
            analytics.tracker.track(BreathingClickedEvent(item.name))
            coordinator.openSession(item.id)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // canScrollVertically(-1) is true once content lies above the viewport, so the app bar
            // is selected while the list is scrolled away from its top.
            appbar?.isSelected = recyclerView.canScrollVertically(-1)
        }
    }

    private lateinit var presenter: BreathingSessionsPresenter
    private lateinit var mapper: BreathingMapper
    private lateinit var navigator: BreathingSessionsNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Item 0 fills the whole row (spanCount 2) and every other item takes one cell, so
                // positions 1 and 2 share the second row, 3 and 4 the third.
                override fun getSpanSize(position: Int): Int = if (position == 0) spanCount else 1
            }
        }

        breathingList.layoutManager = layoutManager
        breathingList.itemAnimator = DefaultItemAnimator()
        breathingList.adapter = adapter
        breathingList.addOnScrollListener(scrollListener)

        navigator.view = this

        // The view is attached before subscribing so the first emission can reach showItems; view
        // is read at emission time, so items arriving after onDestroyView clears it are dropped.
        presenter.view = this
        with(presenter) {
            analytics.tracker.track(BreathingListViewedEvent)
            disposable = interactor.observeSessions()
                    .subscribe({ view?.showItems(it) }, { it.printStackTrace() })
        }
    }

    override fun showItems(data: List<DurationWrapper>) {
        val items = mapper.map(data)

        adapter.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wires the screen's dependencies from the app component
        val component = appComponent() as AppComponent

        // DoubleCheck memoizes the provider, so both get() calls return one navigator: the
        // coordinator's navigator is the same one whose view this fragment sets and clears.
        val navigatorProvider = DoubleCheck.provider(BreathingSessionsNavigatorProvider(BreathingSessionsModule()))
        val screenDurationListProvider = AppComponent.breathingComponent(component)
        val breathingRepository = component.vibrationSettingsStore.get()
        val settings = component.settings.get()
        val interactor = BreathingInteractorImpl(screenDurationListProvider, breathingRepository, settings)
        val appConfig = component.appConfig.get()
        val analytics = BreathingAnalytics(appConfig)
        val coordinator = BreathingCoordinator(navigatorProvider.get())
        presenter = BreathingSessionsPresenter(interactor, analytics, coordinator)
        mapper = ResourceMapper(component.context.get())

        navigator = navigatorProvider.get()
    }

    override fun onDestroyView() {
        // onViewCreated subscribes again each time the view is recreated, so each subscription is
        // disposed with its view.
        presenter.disposable?.dispose()
        presenter.view = null
        breathingList.removeOnScrollListener(scrollListener)
        // The adapter field outlives the view, so detaching it lets the destroyed RecyclerView be
        // released.
        breathingList.adapter = null
        navigator.view =null
        super.onDestroyView()
    }
}
