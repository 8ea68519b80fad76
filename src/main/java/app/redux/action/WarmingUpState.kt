package app.redux.action

/**
 * Actions that the mood tracker's reducer also takes: they reset its moods or step its chart back.
 */
interface WarmingUpState : MoodActions
