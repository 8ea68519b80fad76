/*
 * Adapts a stored Function1 to o_2 by passing it and each applied value to
 * ConfigMiddleware$fetchRemoteConfig$1$1.applyTransform.
 */
package com.jalvivo.bettermeditation.presentation.remoteconfig.redux;

import kotlin.jvm.functions.Function1;

import xq.o_2;

public final class RemoteConfigApplier implements o_2 {
    /**
     * Kept unchanged and reused on every apply() call.
     */
    public final Function1 transform;

    public RemoteConfigApplier(Function1 function1) {
        this.transform = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return ConfigMiddleware$fetchRemoteConfig$1$1.applyTransform(this.transform, obj);
    }
}
