/*
 * A lifecycle observer that builds a stream from the user repository's observed user when the
 * app's lifecycle reaches ON_CREATE. The stream passes through StreamFunctions.userOperator and
 * SchedulerProvider.background(), and ends at a TermsConsumer built with this observer plus
 * TermsErrorHandler.onError. The result is kept in a shared container, which appDestroyed acts on
 * at ON_DESTROY.
 */
package com.jalvivo.bettermeditation.presentation.gdpr.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvivo.bettermeditation.breathing.screen.list.TermsConsumer
import com.jalvivo.bettermeditation.repository.user.UserRepository
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import analytics.EventLogger
import consent.ConsentStore
import functions.StreamFunctions
import rx.SchedulerProvider
import terms.TermsErrorHandler
import terms.TermsObserver

class TermsObserverImpl(
  private val userRepository: UserRepository,
  private val consentStore: ConsentStore,
  private val firebaseMessaging: FirebaseMessaging,
  private val eventLogger: EventLogger,
) : TermsObserver {

  /**
   * This one container is shared by both handlers, so what appCreated adds is what appDestroyed
   * later acts on.
   */
  private val disposables = CompositeDisposable()

  /**
   * This runs at ON_CREATE, so each creation adds another stream to the same container.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun appCreated() {
    disposables.b(userRepository.observeUser()
      .i(StreamFunctions.userOperator)
      .e()
      .j(SchedulerProvider.background())
      .m(TermsConsumer(this), TermsErrorHandler.onError))
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun appDestroyed() {
    disposables.e()
  }
}
