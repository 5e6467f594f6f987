/*
 * Contract for context-based startup choices: which notebooks to create and whether to reset on
 * restart.
 */
package com.evtatec.nebo.custo

import android.content.Context
import com.evtatec.nebo.dms.util.InitNotebook

interface IDMSCusto {
    fun getNotebooksToCreate(context: Context): List<InitNotebook>
    fun resetOnRestart(context: Context): Boolean
}
