/*
 * Reads the signed-in Dropbox account's email and storage figures into an AccountInfo. load does
 * this with two blocking requests, and loadAsync runs load in an AsyncTask. GetInfoReturn carries
 * either the result or the DbxException back to the main thread, where the Callback gets exactly
 * one of onAccountInfoReceived or onError.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.SpaceAllocation;
import com.dropbox.core.v2.users.SpaceUsage;
import com.evtatec.nebo.dms.cloud.common.api.AccountInfo;

public final class GetInfo
{

  public static void loadAsync(final DbxClientV2 dbxClient, final Callback callback) throws DbxException
  {
    AsyncTask<Void, Void, GetInfoReturn> userLoader = new AsyncTask<Void, Void, GetInfoReturn>()
    {
      @Override
      protected GetInfoReturn doInBackground(Void... voids)
      {
        try
        {
          return new GetInfoReturn(load(dbxClient));
        }
        catch (DbxException e)
        {
          return new GetInfoReturn(e);
        }
      }

      @Override
      protected void onPostExecute(GetInfoReturn getInfoReturn)
      {
        // A null callback is allowed; the loaded result is then dropped.
        if (callback != null)
        {
          if (getInfoReturn.exception != null)
          {
            callback.onError(getInfoReturn.exception);
          }
          else
          {
            callback.onAccountInfoReceived(getInfoReturn.accountInfo);
          }
        }
      }
    };
    userLoader.execute();
  }

  /**
   * Makes two sequential requests, the account first and then the space usage. A failure in either
   * propagates as DbxException.
   */
  public static AccountInfo load(DbxClientV2 dbxClient) throws DbxException
  {
      FullAccount account = dbxClient.users().getCurrentAccount();
      String name = account.getEmail();

      SpaceUsage spaceUsage = dbxClient.users().getSpaceUsage();
      SpaceAllocation spaceAllocation = spaceUsage.getAllocation();

      // Stays 0 when the allocation is neither individual nor team, so capacity is then reported
      // as 0 while used bytes still come through.
      long capacity = 0;
      if (spaceAllocation.isIndividual())
      {
          capacity = spaceAllocation.getIndividualValue().getAllocated();
      }
      else if (spaceAllocation.isTeam())
      {
          capacity = spaceAllocation.getTeamValue().getAllocated();
      }

      long used = spaceUsage.getUsed();
      return new AccountInfo(name, capacity, used);
  }

  public interface Callback
  {
    void onAccountInfoReceived(AccountInfo result);

    void onError(Exception e);
  }

  /**
   * Needed because AsyncTask passes a single value from doInBackground to onPostExecute. Each
   * instance has exactly one of its two fields set.
   */
  static class GetInfoReturn
  {
    AccountInfo accountInfo;
    Exception   exception;

    GetInfoReturn(AccountInfo accountInfo)
    {
      this.accountInfo = accountInfo;
    }

    GetInfoReturn(Exception exception)
    {
      this.exception = exception;
    }
  }

  /**
   * Private constructor; the class only holds static methods.
   */
  private GetInfo()
  {
  }
}
