/*
 * Forwards each nullable NotebookKey it receives to MainActivity.onOpenedFolderChange unchanged,
 * including null.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey

internal class MainActivityOnCreate14(
    private val receiver: MainActivity
) : Function1<NotebookKey?, Unit> {
    override fun invoke(key: NotebookKey?) = receiver.onOpenedFolderChange(key)
}
