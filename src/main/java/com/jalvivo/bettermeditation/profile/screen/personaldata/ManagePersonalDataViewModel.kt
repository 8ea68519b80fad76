/*
 * Drives the personal-data screen by requesting the user's data or removing it, and publishes each
 * outcome as a ManagePersonalDataState in a LiveData. The request path hands its steps to small
 * helper classes in this package, and those helpers read this view model's public fields, so the
 * fields must stay visible. Every subscription goes into one CompositeDisposable, which onCleared
 * disposes.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import action.ActionSource
import action.ActionStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.LogoutSignal
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.GetPersonalDataUseCase
import com.jalvivo.bettermeditation.domain.user.interactor.persomaldata.RequestPersonalDataUseCase
import com.jalvivo.bettermeditation.profile.screen.profile.redux.ProfileAnalytics
import errors.ErrorMapper
import errors.NetworkErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.reactive.asFlow
import loader.LoaderState
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import app.redux.action.ClearAudioAction
import app.redux.action.ReminderCloseEffect
import preferences.Preferences

class ManagePersonalDataViewModel(
    val requestPersonalDataUseCase: RequestPersonalDataUseCase,
    val removePersonalDataUseCase: GetPersonalDataUseCase,
    val logoutSubjectContainer: LogoutSignal,
    val preferences: Preferences,
    errorTypeMapper: NetworkErrorMapper,
    val analytics: ProfileAnalytics,
    val eventDispatcher: ActionSource,
    val stateMachine: ActionStreams
) : ViewModel() {

    /**
     * Kept as the general ErrorMapper type; both the removal callback and SwitchMapper turn
     * throwables into ErrorType through it.
     */
    val errorTypeMapper: ErrorMapper = errorTypeMapper
    val disposables = CompositeDisposable()
    val state = MutableLiveData<ManagePersonalDataState>()
    val stateFlow = stateMachine.userStateFlowable.asFlow()

    /** The loader over the screen; a request shows the progress bar instead, so it stays closed. */
    val loaderState = MutableStateFlow<LoaderState>(LoaderState.Close)

    /**
     * Asks the back end to mail the user's data. A granted request shows the received message; the
     * button then reads the stored request time, and a refused one becomes Failed.
     */
    fun requestPersonalData() {
        state.value = ManagePersonalDataState.Loading
        // defer reads the stored request time only after the use case completes, and onErrorReturn
        // turns a failure of either step into Failed, so StateConsumer never gets an error. The
        // unchecked cast holds because only ManagePersonalDataState values reach render.
        @Suppress("UNCHECKED_CAST")
        val render = ManagePersonalDataViewModelRequestPersonalData4(this) as (Any?) -> Any?
        disposables.add(
            requestPersonalDataUseCase.observeOnMainThread()
                .doOnComplete(ShowRequestReceivedAction(this))
                .andThen(Single.defer(RecentRequestCallable(this)))
                .onErrorReturn { SwitchMapper(this, 0).apply(it) as ManagePersonalDataState }
                .subscribe(StateConsumer(render))
        )
    }

    fun onBackTap() {
        stateMachine.dispatch(ReminderCloseEffect)
    }

    fun onConfirmRemovePersonalDataTap() {
        stateMachine.dispatch(ClearAudioAction)
        state.value = ManagePersonalDataState.Loading
        // On success the state stays Loading, and completion only pushes true into the logout
        // subject; an error becomes Failed.
        val observer = removePersonalDataUseCase.observeOnMainThread()
            .subscribeWith(
                CallbackCompletableObserver(
                    { throwable ->
                        state.value = ManagePersonalDataState.Failed(this.errorTypeMapper.map(throwable))
                    },
                    {
                        logoutSubjectContainer.logoutSubject.onNext(true)
                    }
                )
            )
        // Added so that onCleared cancels the call if the screen goes away first.
        disposables.add(observer)
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        private const val THIRTY_DAYS = 30L

        /**
         * Converts both instants to UTC and truncates the gap to whole days. A time 29 days 23
         * hours ago gives 29, so true; exactly 30 days gives false. A future time gives a negative
         * count, so true.
         */
        @JvmStatic
        fun isWithinLastMonth(epochTime: Long): Boolean =
            Duration.between(
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(epochTime),
                    ZoneOffset.UTC
                ),
                LocalDateTime.ofInstant(
                    Instant.now(),
                    ZoneOffset.UTC
                )
            ).toDays() < THIRTY_DAYS
    }
}
