/*
 * Supplies the app's view models by class name. viewModelProviders returns a map from each view
 * model's fully qualified class name to a SwitchingProvider, and calling get() on one of those
 * providers constructs that view model together with freshly built view state mappers. The
 * constructor creates one SwitchingProvider per view model, each with an index from 0 to 23 that
 * selects a branch of the switch in get(). No view model is built until get() is called, so
 * creating the factory or its map costs only the 24 small provider objects. Shared collaborators
 * such as the state machine, the string provider and the action dispatcher are read from the
 * AppComponentImpl held in singletonComponent on each get().
 */
package com.jalvivo.bettermeditation;

import app.affirmation2.AffirmationStateMapper;
import com.jalvivo.bettermeditation.affirmation.screens.affirmation.AffirmationViewModel;
import com.jalvivo.bettermeditation.breathing.debug.BreathDebugViewModel;
import com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathViewModel;
import com.jalvivo.bettermeditation.breathing.screen.demobreath.mapping.FirstBreathViewStateMapper;
import com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsViewModel;
import com.jalvivo.bettermeditation.breathing.screen.list.mapping.BreathingSessionsViewStateMapper;
import com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.VoicePromptUtils;
import com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.VoicePromptsViewModel;
import com.jalvivo.bettermeditation.cache.debug.CacheDebugViewModel;
import com.jalvivo.bettermeditation.discovery.mapper.CourseSorter;
import com.jalvivo.bettermeditation.discovery.mapper.CoursesViewStateMapper;
import com.jalvivo.bettermeditation.discovery.mapper.DiscoveryCoursesMapper;
import com.jalvivo.bettermeditation.discovery.mapper.DiscoveryMindFullMomentsMapper;
import com.jalvivo.bettermeditation.discovery.mapper.DiscoveryViewStateMapper;
import com.jalvivo.bettermeditation.discovery.mapper.SinglesViewStateMapper;
import com.jalvivo.bettermeditation.discovery.screen.courses.CoursesViewModel;
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryViewModel;
import com.jalvivo.bettermeditation.discovery.screen.singles.SinglesViewModel;
import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper;
import com.jalvivo.bettermeditation.lannorix.screens.episode.SyvoTiaEpisodeViewModel;
import com.jalvivo.bettermeditation.lannorix.screens.episode.mapper.EpisodeViewStateMapper;
import com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewViewModel;
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.button.DownloadButtonStateMapper;
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings.DownloadSettingsStateMapper;
import com.jalvivo.bettermeditation.lannorix.screens.preview.mapper.PreviewViewStateMapper;
import com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugViewModel;
import com.jalvivo.bettermeditation.moodtracker.mapper.MoodCardViewStateMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.MoodTrackerItemsPerPageMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.MoodTrackerViewStateMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.insights.MoodTrackerInsightsMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.moodnote.MoodNoteCircularProgressMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.moodnote.MoodNoteViewStateMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.moodstatistic.MoodStatisticsChartMapper;
import com.jalvivo.bettermeditation.moodtracker.mapper.moodstatistic.MoodStatisticsViewStateMapper;
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerViewModel;
import com.jalvivo.bettermeditation.plan.mapper.PlanMapper;
import com.jalvivo.bettermeditation.plan.mapper.PlanViewStateMapper;
import com.jalvivo.bettermeditation.plan.mapper.SpecialGiftMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.AnnouncementItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.ArticleItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.BreathItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.ChatItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.CourseItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.FeaturedItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.LannorixItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.MoodTrackerItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.SingleItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.SleepStoryItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.SoundItemMapper;
import com.jalvivo.bettermeditation.plan.mapper.item.subtask.CourseSubTaskItemMapper;
import com.jalvivo.bettermeditation.plan.screen.plan.PlanViewModel;
import com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionViewModel;
import com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner.SpecialGiftViewModel;
import com.jalvivo.bettermeditation.plan.screen.webcontent.WebContentViewModel;
import com.jalvivo.bettermeditation.presentation.screens.playback.timer.PlaybackTimerViewModel;
import com.jalvivo.bettermeditation.presentation.screens.playback.timer.PlaybackTimerViewStateMapper;
import com.jalvivo.bettermeditation.profile.screen.privacychoices.PrivacyChoicesViewModel;
import com.jalvivo.bettermeditation.profile.screen.privacychoices.PrivacyChoicesViewStateMapper;
import com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeViewModel;
import com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeViewStateMapper;
import com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeViewModel;
import com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeViewStateMapper;
import com.jalvivo.bettermeditation.rainbowzen.screen.RainbowZenViewModel;
import com.jalvivo.bettermeditation.reminder.mapper.DayOfWeekNameMapper;
import com.jalvivo.bettermeditation.reminder.mapper.ReminderViewStateMapper;
import com.jalvivo.bettermeditation.reminder.screen.ReminderViewModel;
import com.jalvivo.bettermeditation.sleep.mapper.SleepAudioPropsMapper;
import com.jalvivo.bettermeditation.sleep.mapper.SleepMusicViewStateMapper;
import com.jalvivo.bettermeditation.sleep.mapper.SleepStoriesViewStateMapper;
import com.jalvivo.bettermeditation.sleep.mapper.SleepViewStateMapper;
import com.jalvivo.bettermeditation.sleep.screen.SleepsViewModel;
import com.google.common.collect.ImmutableMap;
import errors.NetworkErrorMapper;
import pricing.SkuPriceMapper;
import rainbowzen.RainbowZenConfig;

public final class ViewModelFactoryImpl extends BaseViewModelFactory {
    /**
     * Application-wide component whose providers feed every view model and mapper. It is the same
     * object each SwitchingProvider receives, so a provider reaches the same providers whether it
     * goes through its own field or through viewModelFactory.
     */
    public final AppComponentImpl singletonComponent;
    /**
     * Each provider field is assigned once in the constructor with its own index, and
     * viewModelProviders publishes it under the matching class name. A field's index and its map
     * key must name the same view model, or the map would hand out an object of the wrong type for
     * that key.
     */
    public SwitchingProvider affirmationViewModelProvider;
    public SwitchingProvider breathDebugViewModelProvider;
    public SwitchingProvider breathingSessionsViewModelProvider;
    public SwitchingProvider cacheDebugViewModelProvider;
    public SwitchingProvider coursesViewModelProvider;
    public SwitchingProvider demoBreathViewModelProvider;
    public SwitchingProvider discoveryViewModelProvider;
    public SwitchingProvider enterPromocodeViewModelProvider;
    public SwitchingProvider lannoRixCoursePreviewViewModelProvider;
    public SwitchingProvider syvoTiaEpisodeViewModelProvider;
    public SwitchingProvider moodTrackerDebugViewModelProvider;
    public SwitchingProvider moodTrackerViewModelProvider;
    public SwitchingProvider offerPromocodeViewModelProvider;
    public SwitchingProvider planViewModelProvider;
    public SwitchingProvider playbackTimerViewModelProvider;
    public SwitchingProvider privacyChoicesViewModelProvider;
    public SwitchingProvider rainbowZenViewModelProvider;
    public SwitchingProvider reminderViewModelProvider;
    public SwitchingProvider singlesViewModelProvider;
    public SwitchingProvider sleepsViewModelProvider;
    public SwitchingProvider specialGiftSubscriptionViewModelProvider;
    public SwitchingProvider specialGiftViewModelProvider;
    public SwitchingProvider voicePromptsViewModelProvider;
    public SwitchingProvider webContentViewModelProvider;

    /* Builds the view model that belongs to the given index. */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        /**
         * Selects the branch of get() to run. Only the values 0 to 23 have a branch, and any other
         * value makes get() throw.
         */
        public final int index;
        /**
         * Supplies the state machine passed straight to each view model, and in cases 15 and 23
         * the action dispatcher.
         */
        public final AppComponentImpl singletonComponent;
        /**
         * Back reference to the owning factory, used to reach the component for the mappers and to
         * call courseItemMapper(). The constructor passes the same appComponent to both fields, so
         * the two paths lead to one component.
         */
        public final ViewModelFactoryImpl viewModelFactory;

        /**
         * Only stores its arguments and builds nothing, so the factory's constructor can create
         * all 24 providers before any view model exists.
         */
        public SwitchingProvider(AppComponentImpl appComponent, ViewModelFactoryImpl viewModelFactory, int index) {
            this.singletonComponent = appComponent;
            this.viewModelFactory = viewModelFactory;
            this.index = index;
        }

        @Override
        public final T get() {
            // Every branch calls a constructor with new, so two calls with the same index give two
            // distinct view models, each with its own mapper tree. The cast to T is unchecked, so
            // the caller's expected type must match the class the index builds; for example, index
            // 4 yields a CoursesViewModel.
            switch (this.index) {
                case 0:
                    // The state machine is fetched from its provider at each get() rather than
                    // being stored in the SwitchingProvider.
                    return (T) new AffirmationViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new AffirmationStateMapper());
                case 1:
                    // The debug view models (indices 1, 3 and 10) and SpecialGiftViewModel (index
                    // 21) take only the state machine and no mapper.
                    return (T) new BreathDebugViewModel(this.singletonComponent.applicationStateMachineProvider.get());
                case 2:
                    // The mapper receives the string provider first and the action dispatcher
                    // second. Keep this order when editing, because other mappers in this switch
                    // take the same two values the other way round.
                    return (T) new BreathingSessionsViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new BreathingSessionsViewStateMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()));
                case 3:
                    return (T) new CacheDebugViewModel(this.singletonComponent.applicationStateMachineProvider.get());
                // Besides the shared sorter, this mapper takes the component's playback value, and
                // no other branch reads playbackProvider.
                case 4:
                    // The view state mapper and the view model sort with the one CourseSorter.
                    return (T) new CoursesViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new CoursesViewStateMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), this.viewModelFactory.singletonComponent.stringProvider.get(), CourseSorter.INSTANCE, this.viewModelFactory.singletonComponent.playbackProvider.get()), CourseSorter.INSTANCE);
                case 5:
                    // FirstBreathViewStateMapper needs only strings. Like
                    // EnterPromocodeViewStateMapper in case 7, it gets no action dispatcher.
                    return (T) new DemoBreathViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new FirstBreathViewStateMapper(this.viewModelFactory.singletonComponent.stringProvider.get()));
                case 6:
                    // The discovery mapper nests two child mappers. DiscoveryMindFullMomentsMapper
                    // also gets the component's plan mapper value, and DiscoveryCoursesMapper
                    // wraps its own new AggregatedCacheStateMapper.
                    return (T) new DiscoveryViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new DiscoveryViewStateMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), this.viewModelFactory.singletonComponent.stringProvider.get(), new DiscoveryMindFullMomentsMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.planMapperProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new DiscoveryCoursesMapper(new AggregatedCacheStateMapper())));
                case 7:
                    return (T) new EnterPromocodeViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new EnterPromocodeViewStateMapper(this.viewModelFactory.singletonComponent.stringProvider.get()));
                case 8:
                    // The download button and download settings mappers each get a separate new
                    // AggregatedCacheStateMapper. This branch therefore builds two of them for one
                    // view model.
                    return (T) new LannoRixCoursePreviewViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new PreviewViewStateMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), this.viewModelFactory.singletonComponent.stringProvider.get(), new DownloadButtonStateMapper(new AggregatedCacheStateMapper()), new DownloadSettingsStateMapper(new AggregatedCacheStateMapper())));
                case 9:
                    // EpisodeViewStateMapper takes strings before the dispatcher, the reverse of
                    // PreviewViewStateMapper in case 8.
                    return (T) new SyvoTiaEpisodeViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new EpisodeViewStateMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()));
                case 10:
                    return (T) new MoodTrackerDebugViewModel(this.singletonComponent.applicationStateMachineProvider.get());
                case 11:
                    // MoodTrackerViewStateMapper is composed of five sub-mappers. Within this one
                    // tree, stringProvider is read three times (card, statistics, insights),
                    // editorProvider twice (mood note, statistics chart) and timeProvider once
                    // (statistics chart).
                    return (T) new MoodTrackerViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new MoodTrackerViewStateMapper(new MoodCardViewStateMapper(this.viewModelFactory.singletonComponent.stringProvider.get()), new MoodNoteViewStateMapper(this.viewModelFactory.singletonComponent.editorProvider.get(), new MoodNoteCircularProgressMapper()), new MoodStatisticsViewStateMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), new MoodStatisticsChartMapper(this.viewModelFactory.singletonComponent.timeProvider.get(), this.viewModelFactory.singletonComponent.editorProvider.get())), new MoodTrackerInsightsMapper(this.viewModelFactory.singletonComponent.stringProvider.get()), new MoodTrackerItemsPerPageMapper()));
                case 12:
                    // Prices pass through a SkuPriceMapper that wraps the component's number
                    // format. The action dispatcher goes to the mapper only, not to the view
                    // model.
                    return (T) new OfferPromocodeViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new OfferPromocodeViewStateMapper(new SkuPriceMapper(this.viewModelFactory.singletonComponent.numberFormatProvider.get()), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()));
                // PlanMapper also takes a new NetworkErrorMapper and the component's time value.
                // courseItemMapper() supplies the course item mapper both to PlanMapper and to
                // FeaturedItemMapper, so each gets its own instance.
                case 13:
                    // Every mapper in this tree is built fresh for this view model. Only values
                    // taken from the component's providers can be shared with other view models.
                    // LannorixItemMapper, ChatItemMapper, MoodTrackerItemMapper and
                    // SleepStoryItemMapper each appear twice, once for PlanMapper and once inside
                    // FeaturedItemMapper, as separate instances. The permissions value is passed
                    // at three levels: to the item mappers, to PlanMapper and to
                    // PlanViewStateMapper.
                    return (T) new PlanViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new PlanViewStateMapper(new PlanMapper(new NetworkErrorMapper(), this.viewModelFactory.singletonComponent.timeProvider.get(), new AnnouncementItemMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new SingleItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), this.viewModelFactory.courseItemMapper(), new SleepStoryItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new SoundItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.planMapperProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new ArticleItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new BreathItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new LannorixItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new ChatItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new MoodTrackerItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new CourseSubTaskItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new FeaturedItemMapper(this.viewModelFactory.courseItemMapper(), new LannorixItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new ChatItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new MoodTrackerItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), new SleepStoryItemMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get())), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()));
                case 14:
                    // The timer mapper takes time and editor values from the component, the same
                    // pair that ReminderViewStateMapper uses in case 17.
                    return (T) new PlaybackTimerViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new PlaybackTimerViewStateMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), this.viewModelFactory.singletonComponent.timeProvider.get(), this.viewModelFactory.singletonComponent.editorProvider.get()));
                case 15:
                    // Unlike most branches, the view model takes the action dispatcher as its
                    // first argument, ahead of the state machine, and its mapper is given the
                    // dispatcher as well.
                    return (T) new PrivacyChoicesViewModel(this.singletonComponent.actionDispatcherProvider.get(), this.singletonComponent.applicationStateMachineProvider.get(), new PrivacyChoicesViewStateMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()));
                case 16:
                    // The second argument is a new RainbowZenConfig rather than a view state
                    // mapper.
                    return (T) new RainbowZenViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new RainbowZenConfig());
                case 17:
                    return (T) new ReminderViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new ReminderViewStateMapper(new DayOfWeekNameMapper(this.viewModelFactory.singletonComponent.stringProvider.get()), this.viewModelFactory.singletonComponent.timeProvider.get(), this.viewModelFactory.singletonComponent.editorProvider.get()));
                // SinglesViewStateMapper gets no playback value, unlike CoursesViewStateMapper in
                // case 4, but it shares CourseSorter.INSTANCE in the same way.
                case 18:
                    // As for courses, the mapper and the view model sort with the one CourseSorter.
                    return (T) new SinglesViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new SinglesViewStateMapper(this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), this.viewModelFactory.singletonComponent.stringProvider.get(), CourseSorter.INSTANCE), CourseSorter.INSTANCE);
                case 19:
                    // Stories and music each get their own NetworkErrorMapper and
                    // SleepAudioPropsMapper, so one sleep screen holds two instances of each.
                    // SleepViewStateMapper receives only the two child mappers.
                    return (T) new SleepsViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new SleepViewStateMapper(new SleepStoriesViewStateMapper(new NetworkErrorMapper(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), new SleepAudioPropsMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get())), new SleepMusicViewStateMapper(new NetworkErrorMapper(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get(), new SleepAudioPropsMapper(this.viewModelFactory.singletonComponent.stringProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()))));
                case 20:
                    // SpecialGiftMapper is the only mapper in this switch fed by
                    // localizedSkuMapperProvider. It is passed to the view model where the other
                    // branches pass a view state mapper.
                    return (T) new SpecialGiftSubscriptionViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new SpecialGiftMapper(this.viewModelFactory.singletonComponent.localizedSkuMapperProvider.get(), this.viewModelFactory.singletonComponent.actionDispatcherProvider.get()));
                case 21:
                    return (T) new SpecialGiftViewModel(this.singletonComponent.applicationStateMachineProvider.get());
                case 22:
                    // A new VoicePromptUtils is created for each view model built.
                    return (T) new VoicePromptsViewModel(this.singletonComponent.applicationStateMachineProvider.get(), new VoicePromptUtils());
                case 23:
                    // This is the only branch that passes no state machine. The view model
                    // receives just the action dispatcher.
                    return (T) new WebContentViewModel(this.singletonComponent.actionDispatcherProvider.get());
                default:
                    // Reached only with an index outside 0 to 23. The AssertionError carries the
                    // index as its message, so a provider built with 24 would fail with the
                    // message 24.
                    throw new AssertionError(this.index);
            }
        }
    }

    /**
     * Sets singletonComponent before creating the providers, then assigns indices 0 to 23 in field
     * order. Nothing here calls get(), so construction builds no view model.
     */
    public ViewModelFactoryImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl savedStateHandleHolder) {
        this.singletonComponent = appComponent;
        this.affirmationViewModelProvider = new SwitchingProvider(appComponent, this, 0);
        this.breathDebugViewModelProvider = new SwitchingProvider(appComponent, this, 1);
        this.breathingSessionsViewModelProvider = new SwitchingProvider(appComponent, this, 2);
        this.cacheDebugViewModelProvider = new SwitchingProvider(appComponent, this, 3);
        this.coursesViewModelProvider = new SwitchingProvider(appComponent, this, 4);
        this.demoBreathViewModelProvider = new SwitchingProvider(appComponent, this, 5);
        this.discoveryViewModelProvider = new SwitchingProvider(appComponent, this, 6);
        this.enterPromocodeViewModelProvider = new SwitchingProvider(appComponent, this, 7);
        this.lannoRixCoursePreviewViewModelProvider = new SwitchingProvider(appComponent, this, 8);
        this.syvoTiaEpisodeViewModelProvider = new SwitchingProvider(appComponent, this, 9);
        this.moodTrackerDebugViewModelProvider = new SwitchingProvider(appComponent, this, 10);
        this.moodTrackerViewModelProvider = new SwitchingProvider(appComponent, this, 11);
        this.offerPromocodeViewModelProvider = new SwitchingProvider(appComponent, this, 12);
        this.planViewModelProvider = new SwitchingProvider(appComponent, this, 13);
        this.playbackTimerViewModelProvider = new SwitchingProvider(appComponent, this, 14);
        this.privacyChoicesViewModelProvider = new SwitchingProvider(appComponent, this, 15);
        this.rainbowZenViewModelProvider = new SwitchingProvider(appComponent, this, 16);
        this.reminderViewModelProvider = new SwitchingProvider(appComponent, this, 17);
        this.singlesViewModelProvider = new SwitchingProvider(appComponent, this, 18);
        this.sleepsViewModelProvider = new SwitchingProvider(appComponent, this, 19);
        this.specialGiftSubscriptionViewModelProvider = new SwitchingProvider(appComponent, this, 20);
        this.specialGiftViewModelProvider = new SwitchingProvider(appComponent, this, 21);
        this.voicePromptsViewModelProvider = new SwitchingProvider(appComponent, this, 22);
        // Index 23 is the highest that get() handles. Adding a view model takes a new field, the
        // next index here, a branch in get() and a key in viewModelProviders.
        this.webContentViewModelProvider = new SwitchingProvider(appComponent, this, 23);
    }

    /**
     * Builds a new CourseItemMapper on each call from the component's action dispatcher and string
     * provider. It reads singletonComponent, so it can only be used after the constructor has set
     * that field; get() calls it only after construction.
     */
    public final CourseItemMapper courseItemMapper() {
        return new CourseItemMapper(this.singletonComponent.actionDispatcherProvider.get(), this.singletonComponent.stringProvider.get());
    }

    /* Maps each view model's class name to its provider. */
    @Override
    public final ImmutableMap viewModelProviders() {
        // Keys are fully qualified class names written as strings, so renaming or moving a view
        // model class also needs its key changed here. The builder is sized for the 24 entries,
        // and Guava's build() rejects a repeated key with an IllegalArgumentException. Each call
        // builds a new map, but its values are the same provider objects, and no view model is
        // created until a provider's get() runs.
        return ImmutableMap.builderWithExpectedSize(24).put("com.jalvivo.bettermeditation.affirmation.screens.affirmation.AffirmationViewModel", this.affirmationViewModelProvider).put("com.jalvivo.bettermeditation.breathing.debug.BreathDebugViewModel", this.breathDebugViewModelProvider).put("com.jalvivo.bettermeditation.breathing.screen.list.BreathingSessionsViewModel", this.breathingSessionsViewModelProvider).put("com.jalvivo.bettermeditation.cache.debug.CacheDebugViewModel", this.cacheDebugViewModelProvider).put("com.jalvivo.bettermeditation.discovery.screen.courses.CoursesViewModel", this.coursesViewModelProvider).put("com.jalvivo.bettermeditation.breathing.screen.demobreath.DemoBreathViewModel", this.demoBreathViewModelProvider).put("com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryViewModel", this.discoveryViewModelProvider).put("com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeViewModel", this.enterPromocodeViewModelProvider).put("com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewViewModel", this.lannoRixCoursePreviewViewModelProvider).put("com.jalvivo.bettermeditation.lannorix.screens.episode.SyvoTiaEpisodeViewModel", this.syvoTiaEpisodeViewModelProvider).put("com.jalvivo.bettermeditation.moodtracker.debug.MoodTrackerDebugViewModel", this.moodTrackerDebugViewModelProvider).put("com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerViewModel", this.moodTrackerViewModelProvider).put("com.jalvivo.bettermeditation.promocode.screen.offer.OfferPromocodeViewModel", this.offerPromocodeViewModelProvider).put("com.jalvivo.bettermeditation.plan.screen.plan.PlanViewModel", this.planViewModelProvider).put("com.jalvivo.bettermeditation.presentation.screens.playback.timer.PlaybackTimerViewModel", this.playbackTimerViewModelProvider).put("com.jalvivo.bettermeditation.profile.screen.privacychoices.PrivacyChoicesViewModel", this.privacyChoicesViewModelProvider).put("com.jalvivo.bettermeditation.rainbowzen.screen.RainbowZenViewModel", this.rainbowZenViewModelProvider).put("com.jalvivo.bettermeditation.reminder.screen.ReminderViewModel", this.reminderViewModelProvider).put("com.jalvivo.bettermeditation.discovery.screen.singles.SinglesViewModel", this.singlesViewModelProvider).put("com.jalvivo.bettermeditation.sleep.screen.SleepsViewModel", this.sleepsViewModelProvider).put("com.jalvivo.bettermeditation.plan.screen.specialgift.SpecialGiftSubscriptionViewModel", this.specialGiftSubscriptionViewModelProvider).put("com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner.SpecialGiftViewModel", this.specialGiftViewModelProvider).put("com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.VoicePromptsViewModel", this.voicePromptsViewModelProvider).put("com.jalvivo.bettermeditation.plan.screen.webcontent.WebContentViewModel", this.webContentViewModelProvider).build();
    }
}
