/*
 * Combines the ActivityListener and LifecycleObserver contracts into one interface with no
 * members.
 */
package com.jalvivo.bettermeditation.appcore.permission

import androidx.lifecycle.LifecycleObserver
import app.lifecycle.ActivityListener

interface PermissionController : ActivityListener, LifecycleObserver
