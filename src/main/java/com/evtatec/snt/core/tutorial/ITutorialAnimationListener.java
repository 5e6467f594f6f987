/*
 * Receives the start of a tutorial animation, with its initial position and size, and its end.
 */
package com.evtatec.snt.core.tutorial;

public interface ITutorialAnimationListener
{
  void animationStarted(float initialX, float initialY, float width, float height);

  void animationStopped();
}
