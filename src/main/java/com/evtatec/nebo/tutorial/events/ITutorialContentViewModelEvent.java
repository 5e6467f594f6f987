package com.evtatec.nebo.tutorial.events;

/**
 * Callbacks for a single tutorial step. Tutorial-wide events go through ITutorialViewModelEvent.
 */
public interface ITutorialContentViewModelEvent {

    /**
     * Step has been validated.
     */
    void stepValidated();

    /**
     * Step has been errored.
     */
    void stepError();

    /**
     * Step should be reset.
     */
    void resetStep();
}
