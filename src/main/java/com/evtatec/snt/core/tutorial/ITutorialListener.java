package com.evtatec.snt.core.tutorial;

/**
 * Receives tutorial state events, each with the state's index.
 */
public interface ITutorialListener
{
  void onStateReady(int stateIndex);

  void onStateChanged(int stateIndex, int comparison);

  void onStateSuccess(int stateIndex);

  void onStateError(int stateIndex);
}
