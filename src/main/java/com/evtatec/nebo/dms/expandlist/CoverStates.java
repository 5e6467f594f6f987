/*
 * Maps a cover state to a drawable state set over the three cover attributes. getState returns all
 * three attribute ids, with the chosen one positive and the others negated. For example,
 * STATE_SET_SELECTED gives {-none, selected, -selection_mode}. Every enum value matches one array
 * entry, so exactly one id is positive.
 */
package com.evtatec.nebo.dms.expandlist;

import com.evtatec.nebo.dms.R;

final class CoverStates {


    private CoverStates() {
    }

    enum State {
        STATE_SET_NONE(R.attr.state_cover_none),
        STATE_SET_SELECTED(R.attr.state_cover_selected),
        STATE_SET_SELECTION_MODE(R.attr.state_cover_selection_mode);

        private final int state;

        State(int value) {
            this.state = value;
        }
    }

    static int[] getState(State statePress) {
        final int[] state = {
                -R.attr.state_cover_none,
                -R.attr.state_cover_selected,
                -R.attr.state_cover_selection_mode
        };

        for (int i = 0; i < state.length; i++) {
            if (Math.abs(statePress.state) == Math.abs(state[i])) {
                state[i] = -state[i];
                return state;
            }
        }

        return state;
    }

}
