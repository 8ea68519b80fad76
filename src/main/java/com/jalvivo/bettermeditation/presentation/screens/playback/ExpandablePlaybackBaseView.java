/*
 * Injects a MotionLayout-based view through Hilt's view component as soon as it is constructed.
 * Each constructor calls generatedComponent, which creates the ViewComponentManager on first use.
 * It then injects the concrete ExpandablePlaybackView through ExpandablePlaybackComponent.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import components.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ExpandablePlaybackBaseView extends MotionLayout implements GeneratedComponentOwner {
    public ViewComponentManager componentManager;
    public boolean injected;

    public ExpandablePlaybackBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast fails unless this is an ExpandablePlaybackView; injection runs inside this
        // constructor, so subclass field initializers run after it.
        if (!injected) {
            injected = true;
            ((ExpandablePlaybackComponent) generatedComponent()).inject((ExpandablePlaybackView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // No lock here, unlike the fragment bases; the first generatedComponent() call, made from a constructor,
        // creates the manager.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public ExpandablePlaybackBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same injection as the two-argument constructor, for views given a default style
        // attribute.
        if (!injected) {
            injected = true;
            ((ExpandablePlaybackComponent) generatedComponent()).inject((ExpandablePlaybackView) this);
        }
    }
}
