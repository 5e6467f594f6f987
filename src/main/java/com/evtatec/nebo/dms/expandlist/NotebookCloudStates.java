/*
 * Maps a notebook cloud state to a state set over the seven cloud attributes. The chosen attribute
 * is positive and the other six are negated, the sign form Android state lists use for a state
 * that must be set and one that must not be set.
 */
package com.evtatec.nebo.dms.expandlist;

import com.evtatec.nebo.dms.R;

final class NotebookCloudStates {

        private NotebookCloudStates() {
        }

    enum State {
        STATE_SET_UPTODATE(R.attr.state_notebook_cloud_uptodate),
        STATE_SET_TOUPLOAD(R.attr.state_notebook_cloud_toupload),
        STATE_SET_TODOWNLOAD(R.attr.state_notebook_cloud_todownload),
        STATE_SET_DOWNLOADING(R.attr.state_notebook_cloud_downloading),
        STATE_SET_UPLOADING(R.attr.state_notebook_cloud_uploading),
        STATE_SET_CONFLICT(R.attr.state_notebook_cloud_conflict),
        STATE_SET_TODELETE(R.attr.state_notebook_cloud_todelete);

        private final int state;

        State(int value) {
            this.state = value;
        }
    }

    /**
     * A fresh array is built on each call, so callers may keep or change the result. Each of the
     * seven enum values matches one entry, so the loop flips exactly one and returns.
     */
    static int[] getState(State statePress) {
        final int[] state = {
                -R.attr.state_notebook_cloud_uptodate,
                -R.attr.state_notebook_cloud_toupload,
                -R.attr.state_notebook_cloud_todownload,
                -R.attr.state_notebook_cloud_downloading,
                -R.attr.state_notebook_cloud_uploading,
                -R.attr.state_notebook_cloud_conflict,
                -R.attr.state_notebook_cloud_todelete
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
