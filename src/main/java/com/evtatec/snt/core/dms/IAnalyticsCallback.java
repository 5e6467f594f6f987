/*
 * Single-method callback that receives a conflict count as an int.
 */
package com.evtatec.snt.core.dms;

public interface IAnalyticsCallback
{
  void conflicts(int count);
}
