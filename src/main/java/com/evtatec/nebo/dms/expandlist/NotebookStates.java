/*
 * Maps a notebook state to a state set over twelve notebook attributes, covering sync states,
 * unreadable, error and three language-missing variants. getState returns every attribute id
 * negated except the chosen one, which is positive, following Android's sign form for required and
 * excluded states.
 */
package com.evtatec.nebo.dms.expandlist;

import com.evtatec.nebo.dms.R;

final class NotebookStates {


    private NotebookStates() {
    }

    /**
     * Each constant holds the attribute id that getState looks for; all twelve appear in the
     * getState array, so each one yields exactly one positive entry.
     */
    enum State {
        STATE_SET_UPTODATE(R.attr.state_notebook_uptodate),
        STATE_SET_TOUPLOAD(R.attr.state_notebook_toupload),
        STATE_SET_TODOWNLOAD(R.attr.state_notebook_todownload),
        STATE_SET_DOWNLOADING(R.attr.state_notebook_downloading),
        STATE_SET_UPLOADING(R.attr.state_notebook_uploading),
        STATE_SET_CONFLICT(R.attr.state_notebook_conflict),
        STATE_SET_TODELETE(R.attr.state_notebook_todelete),
        STATE_SET_UNREADABLE(R.attr.state_notebook_unreadable),
        STATE_SET_ERROR(R.attr.state_notebook_error),
        STATE_SET_LANGUAGE_MISSING_UPTODATE(R.attr.state_notebook_language_missing_uptodate),
        STATE_SET_LANGUAGE_MISSING_TOUPLOAD(R.attr.state_notebook_language_missing_toupload),
        STATE_SET_LANGUAGE_MISSING_TODOWNLOAD(R.attr.state_notebook_language_missing_todownload);

        private final int state;

        State(int value) {
            this.state = value;
        }
    }

    static int[] getState(State statePress) {
        final int[] state = {
                -R.attr.state_notebook_uptodate,
                -R.attr.state_notebook_toupload,
                -R.attr.state_notebook_todownload,
                -R.attr.state_notebook_downloading,
                -R.attr.state_notebook_uploading,
                -R.attr.state_notebook_conflict,
                -R.attr.state_notebook_todelete,
                -R.attr.state_notebook_unreadable,
                -R.attr.state_notebook_error,
                -R.attr.state_notebook_language_missing_uptodate,
                -R.attr.state_notebook_language_missing_toupload,
                -R.attr.state_notebook_language_missing_todownload
        };

        for (int i = 0; i < state.length; i++) {
            // Comparing absolute values matches the positive enum id against the negated array
            // entry. For STATE_SET_ERROR, the ninth entry becomes positive and the loop returns at
            // once.
            if (Math.abs(statePress.state) == Math.abs(state[i])) {
                state[i] = -state[i];
                return state;
            }
        }

        return state;
    }

}
