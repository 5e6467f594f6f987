/*
 * Builds Android drawable state sets for the sync toolbar, where only the requested one of nine
 * custom state attributes is active. getState starts with every attribute negated, meaning not
 * set. It then flips the sign of the entry matching the requested State, so that entry alone
 * becomes a positive, set attribute.
 */
package com.evtatec.nebo.dms.views;

import com.evtatec.nebo.dms.R;

final class SyncToolbarStates {

  private SyncToolbarStates() {
    // no-op
  }

  enum State {
    STATE_SET_UNSIGNED(R.attr.state_sync_toolbar_unsigned),
    STATE_SET_REFRESHING(R.attr.state_sync_toolbar_refreshing),
    STATE_SET_UPTODATE(R.attr.state_sync_toolbar_uptodate),
    STATE_SET_TOSYNC(R.attr.state_sync_toolbar_tosync),
    STATE_SET_SYNCING(R.attr.state_sync_toolbar_syncing),
    STATE_SET_OFFLINE(R.attr.state_sync_toolbar_offline),
    STATE_SET_NOWIFI(R.attr.state_sync_toolbar_nowifi),
    STATE_SET_OUTDATED(R.attr.state_sync_toolbar_outdated),
    STATE_SET_PAUSED(R.attr.state_sync_toolbar_paused);

    /**
     * The attribute id that getState looks for in its array.
     */
    private final int state;

    State(int state) {
      this.state = state;
    }
  }

  static int[] getState(State state) {
    int[] syncToolbarStates = {
        -R.attr.state_sync_toolbar_unsigned,
        -R.attr.state_sync_toolbar_refreshing,
        -R.attr.state_sync_toolbar_uptodate,
        -R.attr.state_sync_toolbar_tosync,
        -R.attr.state_sync_toolbar_syncing,
        -R.attr.state_sync_toolbar_offline,
        -R.attr.state_sync_toolbar_nowifi,
        -R.attr.state_sync_toolbar_outdated,
        -R.attr.state_sync_toolbar_paused
    };

    for (int i = 0; i < syncToolbarStates.length; ++i) {
      // The comparison uses absolute values because every array entry starts negative. For
      // example, STATE_SET_SYNCING matches index 4, which becomes +state_sync_toolbar_syncing
      // while the other eight stay negative.
      if (Math.abs(state.state) == Math.abs(syncToolbarStates[i])) {
        syncToolbarStates[i] = -syncToolbarStates[i];
        return syncToolbarStates;
      }
    }
    // Reached only if no entry matches, leaving every attribute unset.
    return syncToolbarStates;
  }
}
