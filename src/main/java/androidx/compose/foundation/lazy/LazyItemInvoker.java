/*
 * Implements a registry event whose invoke only casts its argument to EventListener and calls
 * getClass, so a wrong-typed argument throws ClassCastException. The constructor stores nothing. A
 * static helper passes two ints to composer method e, in order, then returns f0's result.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.ComposerImpl;

import events.EventListener;
import util.ListenerRegistry;

public final class LazyItemInvoker implements ListenerRegistry.Event {
    public LazyItemInvoker(EventListener.EventInfo eventInfo, int i, int i2) {
        // no-op
    }

    public static final Object rememberIntKeyedValue(ComposerImpl composerImpl, int i, int i2) {
        composerImpl.e(i);
        composerImpl.e(i2);
        return composerImpl.f0();
    }

    @Override
    public void invoke(Object listener) {
        // Only checks the listener against null.
        ((EventListener) listener).getClass();
    }
}
