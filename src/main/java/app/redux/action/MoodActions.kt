/*
 * Declares every mood tracker action as one sealed family, so a when over MoodActions can be
 * exhaustive. Data classes carry payloads compared by value, such as the whole MoodsState, a
 * remote config, a chosen option, note text or a tab. Objects are signals with no payload.
 */
package app.redux.action

import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.redux.core.state.ChartItemPerPage
import com.jalvivo.bettermeditation.redux.core.state.MoodsState

sealed interface MoodActions : Action {

    data class UpdateMoodsState(
        val moodsState: MoodsState
    ) : MoodActions

    object EmptyMoodA : MoodActions

    object LoadMoods : MoodActions

    data class UpdateConfig(
        val config: MoodTrackerConfig
    ) : MoodActions

    object OnScreenStart : MoodActions

    object EmptyMoodD : MoodActions

    object EmptyMoodE : MoodActions

    object EmptyMoodF : MoodActions

    /**
     * planTime is nullable here and in UpdateTodayMoodOption, so an option may be sent with no
     * time attached.
     */
    data class UpdateMoodOption(
        val moodOption: MoodOption,
        val planTime: PlanTime?
    ) : MoodActions

    data class UpdateMoodNote(
        val note: String
    ) : MoodActions

    object EmptyMoodG : MoodActions

    data class OnSelectTab(
        val selectedTab: ChartItemPerPage
    ) : MoodActions

    data class UpdateTodayMoodOption(
        val moodOption: MoodOption,
        val planTime: PlanTime?
    ) : MoodActions

    data class OnMoodBoxClicked(
        val selectedDayId: Int
    ) : MoodActions

    /**
     * Unlike the nullable planTime elsewhere in this family, skipping and OpenMoodTrackerScreen
     * both require a PlanTime.
     */
    data class OnSkipClicked(
        val planTime: PlanTime
    ) : MoodActions

    /**
     * The defaults let MoodOptionCheck(option) mean no plan time and no tooltip, and OnNoteClicked
     * uses the same pair of defaults.
     */
    data class MoodOptionCheck(
        val moodOption: MoodOption,
        val planTime: PlanTime? = null,
        val withTooltip: Boolean = false,
    ) : MoodActions

    data class OpenMoodTrackerScreen(
        val planTime: PlanTime
    ) : MoodActions

    data class OnNoteClicked(
        val planTime: PlanTime? = null,
        val withTooltip: Boolean = false
    ) : MoodActions

    data class TooltipTap(
        val source: String
    ) : MoodActions

    object OnEditNoteClicked : MoodActions

    object BackClicked : MoodActions

    // Taps of the mood tracker's screens that nothing handles: the onboarding and insights cards,
    // a note that loses focus (its text is saved through UpdateMoodNote), the opened note dialog.
    object OnboardingClicked : MoodActions

    object InsightsClicked : MoodActions

    object ChangeMoodNote : MoodActions

    object NoteScreenOpened : MoodActions
}
