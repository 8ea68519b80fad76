/*
 * Cast from the fragment component in HiltBaseFeedbackFragment to inject a
 * LeaveFeedbackDialogFragment.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.feedback;

public interface LeaveFeedbackInjector {
    void injectLeaveFeedbackDialog(LeaveFeedbackDialogFragment leaveFeedbackDialogFragment);
}
