/*
 * Drives the app's start-up screen flow as a state machine over the State enum. evaluateNextState
 * keeps calling the current state's processState until a state returns itself. States that show a
 * screen ask the INavigationProcessor to launch it and then wait. The host reports the outcome
 * through stateProcessingDone, which maps the result code to a next state with
 * onStateProcessingDone and evaluates again. Condition checks and ApplicationState updates go
 * through the IStateConditionChecker.
 */
package com.evtatec.nebo.screennavigation

import android.content.Intent

class NavigationStateController(private val conditionChecker: IStateConditionChecker,
                                private val navigationProcessor: INavigationProcessor,
                                initialState: State?) {

    /**
     * Defaults to SPLASH_SCREEN when no state is given; the private setter keeps every transition
     * inside this class.
     */
    var state: State = initialState ?: State.SPLASH_SCREEN
        private set

    init {
        // Only a start from SPLASH_SCREEN evaluates at once; any other given state is kept as is,
        // without relaunching its screen, until stateProcessingDone reports for it.
        if (state == State.SPLASH_SCREEN) {
            evaluateNextState(null)
        }
    }

    fun stateProcessingDone(doneState: State, resultCode: ResultCode, data: Intent?) {
        // A result for a state other than the current one is ignored, so a stale or repeated
        // result cannot move the machine.
        if (doneState == state) {
            // For example, ON_BOARDING with RESULT_UNKNOWN returns ON_BOARDING itself, so the
            // evaluation below launches onboarding again.
            state = state.onStateProcessingDone(resultCode)
            evaluateNextState(data)
        }
    }

    fun evaluateNextState(data: Intent?) {
        // The same data is handed to every state in the chain. For example, from SPLASH_SCREEN
        // with no login, onboarding or PLS migration needed, the chain runs
        // CHECK_NEEDS_MANDATORY_LOGIN, CHECK_NEEDS_OF_ON_BOARDING, PLS_MIGRATION, WHAT_S_NEW and
        // then APP_GRID, which launches the main screen and returns itself.
        var stateTmp = state.processState(navigationProcessor, conditionChecker, data)
        while (stateTmp != state) {
            state = stateTmp
            stateTmp = state.processState(navigationProcessor, conditionChecker, data)
        }
    }

    // Entry order matters: ordinals are used as activity request codes
    enum class State {
        SPLASH_SCREEN {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                // This state launches no screen; it only updates ApplicationState and then hands
                // over to the login check.
                with (conditionChecker.applicationState) {
                    // no stored version (clean install)
                    if (storedVersion == null) {
                        // do not check whats new for this version
                        whatsNewNumber = 105
                    }
                    // requiresWhatsNew is called only while no migration is in progress.
                    if (!isMigrationOngoing) {
                        requiresWhatsNew()
                    }
                }
                // Start login
                return CHECK_NEEDS_MANDATORY_LOGIN
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                // Nothing to do
                return this
            }
        },
        PLS_MIGRATION {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                var newState: State
                // Missing data or a missing extra both count as migration not done.
                val plsMigrationDone: Boolean = data?.getBooleanExtra("PLS_MIGRATION_DONE_KEY", false) ?: false
                with (conditionChecker.applicationState) {
                    if (!plsMigrationDone) {
                        // When migration is required, the migration screen is launched and this
                        // state returns itself to wait for stateProcessingDone; otherwise the
                        // chain moves on to WHAT_S_NEW.
                        if (requiresPLSMigration()) {
                            processor.processState(this@PLS_MIGRATION)
                            newState = this@PLS_MIGRATION
                        } else {
                            newState = WHAT_S_NEW
                        }
                    }
                    else {
                        // The done flag from the returned data is written to ApplicationState
                        // before moving on.
                        isPLSMigrationDone = true
                        newState = WHAT_S_NEW
                    }
                }
                return newState
            }

            // OK and unknown both stay in PLS_MIGRATION, so the next processState reads the
            // returned data: with the done extra it moves on, and without it the migration screen
            // is launched again. Back ends the flow.
            override fun onStateProcessingDone(resultCode: ResultCode): State = when (resultCode) {
                ResultCode.RESULT_UNKNOWN -> this
                ResultCode.RESULT_BACK -> END
                else -> this
            }
        },
        WHAT_S_NEW {
            // Calls no processor and always returns APP_GRID, so the chain passes straight through
            // this state without showing a screen.
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                with(conditionChecker.applicationState) {
                }
                return APP_GRID
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                return when (resultCode) {
                    ResultCode.RESULT_BACK -> END
                    else -> APP_GRID
                }
            }
        },
        CHECK_NEEDS_OF_ON_BOARDING {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                // Onboarding takes priority; otherwise the flow continues with the PLS migration
                // check.
                val newState: State = if (conditionChecker.isOnBoardingNeeded) {
                    ON_BOARDING
                } else {
                    PLS_MIGRATION
                }
                return newState
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                // Nothing to do
                return this
            }
        },
        ON_BOARDING {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                // Launches onboarding and returns itself, which stops evaluation until the result
                // is reported.
                processor.processState(this)
                return this
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                // Back ends the flow, an unknown result relaunches onboarding, and any other
                // result moves to INIT_CONTENT with the result data passed along.
                val newState: State = when (resultCode) {
                    ResultCode.RESULT_BACK -> END
                    ResultCode.RESULT_UNKNOWN -> this
                    else -> INIT_CONTENT
                }
                return newState
            }
        },
        INIT_CONTENT {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                // The data is forwarded because NavigationProcessorImpl reads the selected
                // language folder from it.
                processor.processState(this, data)
                return this
            }

            // Only Back ends the flow; any other result goes to APP_GRID.
            override fun onStateProcessingDone(resultCode: ResultCode): State = when (resultCode) {
                ResultCode.RESULT_BACK -> END
                else -> APP_GRID
            }
        },
        CHECK_NEEDS_MANDATORY_LOGIN {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                // Checked right after the splash state, so a required login comes before
                // onboarding and migration.
                val newState: State = if (conditionChecker.isMandatoryLoginNeeded) {
                    MANDATORY_LOGIN
                } else {
                    CHECK_NEEDS_OF_ON_BOARDING
                }
                return newState
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                // Nothing to do
                return this
            }
        },
        MANDATORY_LOGIN {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                processor.processState(this)
                return this
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                // Only RESULT_OK continues to the onboarding check; Back and unknown both end the
                // flow.
                val newState: State = if (resultCode == ResultCode.RESULT_OK) {
                    CHECK_NEEDS_OF_ON_BOARDING
                } else {
                    END
                }
                return newState
            }
        },
        APP_GRID {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                with(conditionChecker) {
                    // Writes the current version name into the same storedVersion that
                    // SPLASH_SCREEN checks for null.
                    applicationState.storedVersion = versionName
                }
                processor.processState(this)
                return this
            }

            // Any result ends the flow.
            override fun onStateProcessingDone(resultCode: ResultCode): State {
                return END
            }
        },
        END {
            override fun processState(processor: INavigationProcessor,
                                      conditionChecker: IStateConditionChecker,
                                      data: Intent?): State {
                // Hands END to the processor, which NavigationProcessorImpl answers by finishing
                // the host and removing its task.
                processor.processState(this)
                return this
            }

            override fun onStateProcessingDone(resultCode: ResultCode): State {
                // Terminal state: it returns itself, so the machine stays at END.
                return this
            }
        };

        /**
         * Returns the next state; returning this makes the state wait for stateProcessingDone and
         * ends evaluateNextState's loop.
         */
        abstract fun processState(processor: INavigationProcessor,
                                  conditionChecker: IStateConditionChecker,
                                  data: Intent?): State

        /**
         * Maps a finished screen's result to the state that evaluateNextState continues from.
         */
        abstract fun onStateProcessingDone(resultCode: ResultCode): State
    }

    /**
     * Outcome of a finished screen, as reported to stateProcessingDone.
     */
    enum class ResultCode {
        RESULT_UNKNOWN,
        RESULT_OK,
        RESULT_BACK
    }
}
