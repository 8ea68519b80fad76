/*
 * Declares the single inject call that the base fragment makes on its component.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating;

public interface CalculatingFragmentInjector {

    void inject(CalculatingFragment fragment);

}
