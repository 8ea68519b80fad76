package com.jalvivo.bettermeditation.profile.screen.personaldata;

/**
 * The object returned by generatedComponent() must implement this, and the base onAttach calls it
 * once.
 */
public interface PersonalDataInjector {
    void injectManagePersonalData(ManagePersonalDataFragment managePersonalDataFragment);
}
