package com.evtatec.nebo.common;

import com.evtatec.atk.core.Context;

/**
 * Gives access to the MyScript engine through a context object.
 */
public interface IMyScriptEngineContextProvider
{
    /**
     * Provides a context for the MyScript engine.
     *
     * @return A MyScript engine context
     */
    Context getEngineContext();
}
