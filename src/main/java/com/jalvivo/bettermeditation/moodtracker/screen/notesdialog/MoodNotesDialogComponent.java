/*
 * Entry point the notes dialog base fragment calls, passing itself as
 * MoodNotesBottomSheetFragment.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog;

public interface MoodNotesDialogComponent {
    void inject(MoodNotesBottomSheetFragment moodNotesBottomSheetFragment);
}
