package com.jalvivo.bettermeditation.reminder.screen;

/** The fragment component's injector of {@link ReminderDialogFragment}, which its Hilt base casts to. */
public interface ReminderDialogFragment_GeneratedInjector {
    void injectReminderDialogFragment(ReminderDialogFragment dialog);
}
