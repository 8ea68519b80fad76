/*
 * Declares the call that injects a ContactUsDialogFragment instance.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.contactus;

public interface ContactUsDialogFragmentInjector {
    void inject(ContactUsDialogFragment fragment);
}
