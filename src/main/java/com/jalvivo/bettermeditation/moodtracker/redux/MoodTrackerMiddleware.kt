package com.jalvivo.bettermeditation.moodtracker.redux

import action.ActionSource
import action.Middleware
import action.deepLinkEffect
import action.on
import action.onEffect
import action.onSplash
import app.time2.TimeProvider
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetMoodCountUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.HasMoodDataUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.HasMoodHistoryUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetMoodNotesEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderTimeUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SkipMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodNoteUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SafeScreenConfigLoader
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugMiddleware
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import tooltip.TooltipEventCreator

/**
 * Middleware for the mood tracker. Its handlers are assembled once, at construction, into
 * actionHandlers, in this order: debugMiddleware's handlers, then the five reminder effects from
 * reminderMiddleware, then this class's own handlers. Each of its own handlers is bound to a
 * member function through on, onEffect, onSplash or deepLinkEffect. reminderMiddleware and
 * debugMiddleware are plain constructor parameters, not properties, so only the handlers read here
 * are kept. List + builds a new list, so later changes to either source list are not seen here. A
 * new handler has to be added to one of these lists, because a member function left out is never
 * reached through actionHandlers.
 */
class MoodTrackerMiddleware(
    private val coordinator: MoodTrackerNavigator,
    private val timeProvider: TimeProvider,
    private val analytics: MoodTrackerAnalytics,
    private val getMoodsUseCase: GetMoodCountUseCase,
    private val updateMoodOptionUseCase: UpdateMoodOptionUseCase,
    private val updateMoodNoteUseCase: UpdateMoodNoteUseCase,
    private val skipMoodNoteUseCase: SkipMoodNoteUseCase,
    private val getMoodTrackerConfigUseCase: SafeScreenConfigLoader,
    private val getOnboardingCompleteUseCase: HasMoodDataUseCase,
    private val setOnboardingCompleteUseCase: SetMoodNotesEnabledUseCase,
    private val eventDispatcher: ActionSource,
    private val tooltipEventCreator: TooltipEventCreator,
    private val saveFirstOpenTimeUseCase: SetReminderTimeUseCase,
    private val getFirstInteractionCompleteUseCase: HasMoodHistoryUseCase,
    private val setFirstInteractionCompleteUseCase: SetReminderEnabledUseCase,
    reminderMiddleware: MoodReminderMiddleware,
    debugMiddleware: MoodTrackerDebugMiddleware,
) : Middleware {

    // Debug effects come first, followed by the reminder effects and then the mood tracker's own effects.
    val actionHandlers = debugMiddleware.actionHandlers + (
        listOf(
            reminderMiddleware.loadReminderEffect,
            reminderMiddleware.enableReminderEffect,
            reminderMiddleware.disableReminderEffect,
            reminderMiddleware.changeReminderTimeEffect,
            reminderMiddleware.scheduleReminderEffect,
        ) + listOf(
            on(resultCreator = ::loadMoodTrackerData),
            on(resultCreator = ::selectMood),
            on(resultCreator = ::addMoodNote),
            on(resultCreator = ::skipMoodNote),
            onEffect(resultCreator = ::onBack),
            on(resultCreator = ::selectTag),
            on(resultCreator = ::deleteMood),
            onEffect(resultCreator = ::onDateChanged),
            onEffect(resultCreator = ::closeMoodTracker),
            on(resultCreator = ::handleDmi),
            deepLinkEffect(::handleMoodTrackerDeepLink),
            onEffect(resultCreator = ::tooltipPressed),
            onEffect(resultCreator = ::onClose),
            on(resultCreator = ::openLogin),
            onEffect(resultCreator = ::loadData),
            onEffect(resultCreator = ::updateFlags),
            onEffect(resultCreator = ::addMoodInterval),
            onEffect(resultCreator = ::updateMoodDate),
            onSplash(resultCreator = ::handleSplash),
            onEffect(resultCreator = ::isFreePremium),
            on(resultCreator = ::openMoodDetails),
            onEffect(resultCreator = ::selectSunEvent),
        )
    )
}
