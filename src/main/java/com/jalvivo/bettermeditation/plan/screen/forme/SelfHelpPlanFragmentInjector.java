/*
 * HiltSelfHelpPlanFragment casts its component to this interface for one-time self-injection.
 */
package com.jalvivo.bettermeditation.plan.screen.forme;

public interface SelfHelpPlanFragmentInjector {
    void injectSelfHelpPlanFragment(SelfHelpPlanFragment fragment);
}
