/*
 * Starts a camera in a given mode, tied to a lifecycle owner, as a Kotlin suspending call. The
 * call resolves to an Either holding a CameraError or a CameraMode. setOrientation passes the
 * screen orientation separately.
 */
package com.obletix.camera.controls;

import androidx.lifecycle.LifecycleOwner;

import arrow.core.Either;

import com.obletix.camera.CameraError;
import com.obletix.camera.CameraMode;
import com.obletix.ui.ScreenOrientation;

import kotlin.coroutines.Continuation;

public interface CameraInit {

    Object init(CameraMode mode, LifecycleOwner lifecycleOwner, Continuation<? super Either<? extends CameraError, ? extends CameraMode>> $completion);

    void setOrientation(ScreenOrientation orientation);
}
