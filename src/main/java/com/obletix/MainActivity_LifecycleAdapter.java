package com.obletix;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle observer adapter that forwards ON_START and ON_STOP to the activity's onLifecycleStart
 * and onLifecycleStop.
 */
public class MainActivity_LifecycleAdapter implements GeneratedAdapter {
  final MainActivity mReceiver;

  MainActivity_LifecycleAdapter(MainActivity receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The receiver has no ON_ANY handler, so the any-event pass does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall lets each method run only once per dispatch; without one the
      // call goes straight through.
      if (!hasLogger || logger.approveCall("onLifecycleStart", 1)) {
        mReceiver.onLifecycleStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onLifecycleStop", 1)) {
        mReceiver.onLifecycleStop();
      }
      return;
    }
  }
}
