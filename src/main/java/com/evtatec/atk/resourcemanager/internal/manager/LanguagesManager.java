/*
 * Holds one RepositoryManager built from the given context and repository. Pulling, syncing and
 * per-language updates are passed straight to it, and the getter exposes that same instance, so
 * callers share its state.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.content.Context;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.bean.Repository;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

import java.io.IOException;

public class LanguagesManager
{
  private static final String TAG = LogUtil.makeLogTag("LanguagesManager");
  private static final boolean DBG = true;

  private final RepositoryManager mRepositoryManager;

  public LanguagesManager(Context context, Repository repository)
  {
    // The log tag has this instance's hashCode appended, so log lines from separate
    // LanguagesManager instances can be told apart.
    if (DBG) Log.i(TAG + hashCode(), "LanguagesManager");

    mRepositoryManager = new RepositoryManager(context, repository);
  }

  public RepositoryManager getRepositoryManager()
  {
    return mRepositoryManager;
  }

  public void pull() throws IOException
  {
    mRepositoryManager.pull();
  }

  public void sync() throws IOException
  {
    mRepositoryManager.sync();
  }

  public Language updateLanguage(Language language) throws IOException
  {
    return mRepositoryManager.updateLanguage(language);
  }

}
