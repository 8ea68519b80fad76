/*
 * Reacts to analytics-collection actions through three chained effects. A stop action either ends
 * in an opt-out or leads to a request to send the user's analytics IDs for uncollected types. The
 * send effect posts those IDs through a use case and dispatches the outcome. It then emits a
 * personal-data-collection action, which the third effect turns into one tracking event per
 * analytics type. State is read through a supplier, so each effect sees it as it stands when the
 * action is handled.
 */
package com.jalvivo.bettermeditation.presentation.personaldata

import action.ActionDispatcher
import action.Middleware
import app.redux.action.Action
import app.redux.action.AnalyticsEvent.AnalyticsCollectionStarted
import app.redux.action.AnalyticsEvent.AnalyticsCollectionStopped
import app.redux.action.AnalyticsEvent.AnalyticsIdsNotSent
import app.redux.action.AnalyticsEvent.AnalyticsOptOut
import app.redux.action.AnalyticsEvent.SendAnalyticsIds
import app.redux.action.AnalyticsEvent.SendPersonalDataCollection
import com.jalvivo.bettermeditation.AnalyticsDataProvider
import com.jalvivo.bettermeditation.domain.core.interactor.base.Result2
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.GetUncollectedAnalyticsUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.SendAnalyticsIdsUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.SendAnalyticsRequest
import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType
import com.jalvivo.bettermeditation.redux.core.state.DataCollectionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.utils.flow.returnNoAction
import com.jalvivo.bettermeditation.sdkmanagement.data.SdkType
import com.jalvivo.bettermeditation.sdkmanagement.data.SdksInteractionStore
import analytics3.PersonalDataCollectionEvent
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

class DataCollectionMiddleware(
    private val sendAnalyticsIdsUseCase: SendAnalyticsIdsUseCase,
    private val getUncollectedAnalyticsTypesUseCase: GetUncollectedAnalyticsUseCase,
    private val sdkTracker: SdksInteractionStore,
    private val analytics: DataCollectionAnalytics,
    private val analyticsProxy: AnalyticsDataProvider,
    private val actionDispatcher: ActionDispatcher,
) : Middleware {
    /**
     * Maps each AnalyticsCollectionStopped to a follow-up action chosen from the current data
     * collection state.
     */
    private val collectAnalyticsData = { rxActions: Observable<Action>, state: () -> ApplicationState ->
        rxActions.asFlow()
            .filterIsInstance<AnalyticsCollectionStopped>()
            .map {
                when {
                    // Any state other than AnalyticsSourcesLoading yields AnalyticsOptOut, so only
                    // the loading state carries collection forward.
                    state().personalDataState.dataCollectionState !is DataCollectionState.AnalyticsSourcesLoading -> {
                        AnalyticsOptOut
                    }

                    else -> {
                        val user = state().userState.user
                        // Whether the Intercom SDK was opened is the only input to the query for
                        // uncollected types.
                        val isIntercomOpened = sdkTracker.wasSdksOpened(SdkType.INTERCOM)
                        // The use case's repository is queried directly rather than through an
                        // execute call.
                        val types = getUncollectedAnalyticsTypesUseCase.repository
                            .getUncollectedAnalyticsTypes(isIntercomOpened)
                        when {
                            // With nothing left to collect, collection is reported as started and
                            // no IDs are sent.
                            types.isEmpty() -> AnalyticsCollectionStarted
                            else -> {
                                SendAnalyticsIds(user?.id.toString(), types)
                            }
                        }
                    }
                }
            }
            .asObservable()
    }
    /**
     * Sends the user id and types from each SendAnalyticsIds through the use case, then dispatches
     * AnalyticsCollectionStarted on success or AnalyticsIdsNotSent with the error on failure.
     */
    private val sendAnalyticsIds = { rxActions: Observable<Action>, state: () -> ApplicationState ->
        rxActions.asFlow()
            .filterIsInstance<SendAnalyticsIds>()
            .map { action ->
                val result = sendAnalyticsIdsUseCase.execute(SendAnalyticsRequest(action.userId, action.analyticsTypes))
                when (result) {
                    is Result2.Success -> actionDispatcher.dispatch(AnalyticsCollectionStarted)
                    is Result2.Error -> actionDispatcher.dispatch(AnalyticsIdsNotSent(result.error))
                }
                // Emitted after both success and failure, so per-type tracking events still follow
                // a failed send.
                SendPersonalDataCollection(action.analyticsTypes)
            }
            .asObservable()
    }
    /**
     * For every collection request, tracks one event for each of five analytics types, pairing
     * whether an identity is available locally with whether the type counts as sent.
     */
    private val sendAnalyticsEventsOnCollect = { rxActions: Observable<Action>, state: () -> ApplicationState ->
        rxActions.asFlow()
            .filterIsInstance<SendPersonalDataCollection>()
            .onEach { action ->
                mapOf(
                    AnalyticsType.APPSFLYER to ((analyticsProxy.getAppsFlyerIdentity() != null)),
                    AnalyticsType.ONESIGNAL to ((analyticsProxy.getOneSignalIdentity() != null)),
                    AnalyticsType.FIREBASE to ((analyticsProxy.getFirebaseInstallationId() != null)),
                    AnalyticsType.AMPLITUDE to (analyticsProxy.dependencies.amplitudeClient.deviceId != null),
                    AnalyticsType.INTERCOM to (true)
                ).forEach { (type, isReceived) ->
                    // Counted as sent only when the sources are loaded and the type was requested for collection
                    val isAnalyticsSent = state().personalDataState.dataCollectionState is DataCollectionState.AnalyticsSourcesLoaded
                            && action.typesToCollect.contains(type)
                    // Example: a Firebase installation id is present, but FIREBASE is not in
                    // typesToCollect, so the event is tracked with "success" then "fail". INTERCOM
                    // always reports "success" for the first value.
                    analytics.tracker.track(
                        PersonalDataCollectionEvent(
                            if (isReceived) "success" else "fail",
                            if (isAnalyticsSent) "success" else "fail",
                            type.name
                        )
                    )
                }
            }
            .returnNoAction()
            .asObservable()
    }
    /**
     * Exposes the three effects, which connect only through the actions each one emits.
     */
    override val effects = listOf(collectAnalyticsData, sendAnalyticsIds, sendAnalyticsEventsOnCollect)
}
