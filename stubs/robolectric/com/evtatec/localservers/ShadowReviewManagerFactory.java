/*
 * Stand-in for Play's in-app review service (a store service that can't be had here): a
 * Robolectric shadow of the review library's ReviewManagerFactory whose managers hand on to the
 * library's own FakeReviewManager (the review flow is granted at once and shows nothing) and note
 * each activity that a review flow was launched from. Registered in robolectric.properties.
 */
package com.evtatec.localservers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(value = ReviewManagerFactory.class, isInAndroidSdk = false)
public class ShadowReviewManagerFactory
{
  private static final List<Activity> launchedFrom = new CopyOnWriteArrayList<>();

  /** The activities that review flows were launched from, in order. */
  public static List<Activity> launchedFrom()
  {
    return Collections.unmodifiableList(launchedFrom);
  }

  @Implementation
  public static ReviewManager create(Context context)
  {
    final FakeReviewManager play = new FakeReviewManager(context);
    return new ReviewManager()
    {
      @Override
      public Task<ReviewInfo> requestReviewFlow()
      {
        return play.requestReviewFlow();
      }

      @Override
      public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo)
      {
        launchedFrom.add(activity);
        return play.launchReviewFlow(activity, reviewInfo);
      }
    };
  }
}
