/*
 * Declares the injector that PoliciesBaseFragment casts its component to on attach.
 */
package com.jalvivo.bettermeditation.presentation.screens.policies;

public interface PoliciesComponent {
    void inject(PoliciesFragment fragment);
}
