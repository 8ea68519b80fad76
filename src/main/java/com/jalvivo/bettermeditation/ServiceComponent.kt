package com.jalvivo.bettermeditation

/**
 * Base of ServiceComponentImpl: the injector of each service that the app runs; where a service's
 * injector interface names its method otherwise, the call is handed on.
 */
abstract class ServiceComponent :
    dagger.hilt.android.components.ServiceComponent,
    com.jalvivo.bettermeditation.presentation.media.service.AudioServiceInjector,
    com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacyInjector {

    abstract fun injectAudioService(service: com.jalvivo.bettermeditation.presentation.media.service.AudioService)
    abstract fun injectMixerDownloadService(service: com.jalvivo.bettermeditation.presentation.media.service.download.MixerDownloadService)
    abstract fun injectMessagingService(service: com.jalvivo.bettermeditation.presentation.notifications.MeditationsMessagingService)
    abstract fun injectAudioServiceLegacy(legacy: com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy)
    abstract fun injectSleepTrackerService(service: com.jalvivo.bettermeditation.sleep.service.SleepTrackerService)

    override fun inject(service: com.jalvivo.bettermeditation.presentation.media.service.AudioService) = injectAudioService(service)
    override fun inject(service: com.jalvivo.bettermeditation.presentation.media.service.AudioServiceLegacy) = injectAudioServiceLegacy(service)
}
