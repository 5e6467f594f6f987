package com.evtatec.nebo.common;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus: an Otto bus whose events are always delivered on the main thread. A post
 * from another thread is handed to the main looper; a post from the main thread is delivered at
 * once.
 */
public final class MainThreadBus extends Bus
{
  public static final MainThreadBus eventBus = new MainThreadBus();

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private MainThreadBus()
  {
    super(ThreadEnforcer.ANY);
  }

  @Override
  public void post(final Object event)
  {
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      super.post(event);
    }
    else
    {
      mainHandler.post(() -> MainThreadBus.super.post(event));
    }
  }
}
