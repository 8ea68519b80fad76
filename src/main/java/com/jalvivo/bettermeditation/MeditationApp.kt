package com.jalvivo.bettermeditation

import action.ActionStreams
import androidx.work.Configuration
import com.jalvivo.bettermeditation.initializers.ApplicationInitializers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import javax.inject.Inject
import worker.AppWorkerFactory

/**
 * Serves as the Application, supplying WorkManager with the injected worker factory and running
 * startup steps in onCreate. All three injected fields must be set before they are read, or
 * lateinit throws.
 */
open class MeditationApp : PersonalDataState(), Configuration.Provider {

    @Inject
    lateinit var appInitializers: ApplicationInitializers

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    @Inject
    lateinit var applicationStateMachine: ActionStreams

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * The initializers run before the state machine starts, so startup setup is in place first.
     */
    override fun onCreate() {
        super.onCreate()

        appInitializers.onApplicationReady(this)

        // The subscription ignores emitted items and requests an unbounded amount. Because no
        // error handler is given, a stream error goes to RxJavaPlugins as
        // OnErrorNotImplementedException.
        applicationStateMachine.startStateMachine()
            .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

}
