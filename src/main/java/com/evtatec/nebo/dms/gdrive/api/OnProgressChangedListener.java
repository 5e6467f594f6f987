/*
 * Callback contract for reporting progress as a single integer percentage.
 */
package com.evtatec.nebo.dms.gdrive.api;

public interface OnProgressChangedListener {
    void onProgressChanged(int percentage);
}
