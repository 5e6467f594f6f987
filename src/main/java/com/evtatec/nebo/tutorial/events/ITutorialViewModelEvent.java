package com.evtatec.nebo.tutorial.events;

/**
 * Tutorial-wide callbacks, passed by TutorialAdapter into the TutorialViewModel it creates.
 */
public interface ITutorialViewModelEvent {

    /**
     * State change from index to index.
     * @param fromIndex index from
     * @param toIndex index state
     */
    void stepChanged(int fromIndex, int toIndex);

    /**
     * Current step is ready to be executed.
     */
    void stepReady();

    /**
     * Valid transition to execute.
     */
    void validCurrentStep();

    /**
     * Transition Error. Transition incorrect.
     */
    void stepError();

}
