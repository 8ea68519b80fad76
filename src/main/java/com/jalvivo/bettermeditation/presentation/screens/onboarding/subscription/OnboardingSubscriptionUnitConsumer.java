/*
 * Adapts a Consumer callback so that each accepted value is forwarded, together with the stored
 * subscription content and action, to a static handler.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callbacks.Consumer;

public final class OnboardingSubscriptionUnitConsumer implements Consumer {
    public final Function1 action;
    public final SubscriptionState.Content owner;

    public OnboardingSubscriptionUnitConsumer(SubscriptionState.Content owner, Function1 action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void accept(Object p0) {
        SubscriptionState.Content content = this.owner;
        Unit unit = (Unit) p0;
        OnboardingSubscriptionScreenKt$Content$1$3.accept(action, content, unit);
    }
}
