/*
 * Describes each onboarding page as a set of resource ids (layout, foreground and background
 * drawables, heading, subhead, action label) and hands pages out through a synchronized per-index
 * cache. valueOf builds a page the first time its index is asked for and reuses it afterwards.
 * Only the cloud-sync page is rebuilt, when the requested sign-in flag no longer matches its
 * cached action label. Each page is also a click listener that posts an SSORequestedEvent on the
 * main-thread bus, but only for the sign-in variant.
 */
package com.evtatec.nebo.onboarding;

import android.view.View;

import com.evtatec.nebo.common.MainThreadBus;

public class OnboardingData implements View.OnClickListener {

  static final int INTUITIVE_EDITING = 0;
  static final int PAGE_AND_DOCUMENTS = 1;
  static final int SMART_OBJECTS = 2;
  static final int EASY_SHARING = 3;
  static final int CLOUD_SYNC = 4;
  /**
   * One slot per page index 0 to 4; the size holds only while CLOUD_SYNC is the highest index.
   */
  private static OnboardingData[] cache = new OnboardingData[CLOUD_SYNC + 1];
  final int layoutId;
  final int heading;
  final int subhead;
  final int actionLabel;
  final int bgDrawableId;
  final int fgDrawableId;

  /**
   * Sets fgDrawableId to 0 and uses the no-action label; the single drawable is taken as the
   * background.
   */
  OnboardingData(int layoutId, int bgDrawableId, int headerId, int subheadId) {
    this(layoutId, 0, bgDrawableId, headerId, subheadId, R.string.onboarding_no_action);
  }

  OnboardingData(int layoutId, int fgDrawableId, int bgDrawableId, int headerId, int subheadId) {
    this(layoutId, fgDrawableId, bgDrawableId, headerId, subheadId, R.string.onboarding_no_action);
  }

  OnboardingData(int layoutId, int fgDrawableId, int bgDrawableId, int headerId, int subheadId, int actionLabel) {
    this.bgDrawableId = bgDrawableId;
    this.fgDrawableId = fgDrawableId;
    this.layoutId = layoutId;
    this.heading = headerId;
    this.subhead = subheadId;
    this.actionLabel = actionLabel;
  }

  /**
   * Out-of-range indexes throw, and a missing cache entry is built, stored and returned.
   */
  public static synchronized OnboardingData valueOf(int index, boolean isVersionForSignIn) {
    if (index >= 0 && index < cache.length) {
      OnboardingData onboardingData = cache[index];
      // Any cached page is reused, except CLOUD_SYNC, which is reused only if its having the
      // sign-in label matches isVersionForSignIn; a page cached with true and then asked for with
      // false is rebuilt with the no-action label and overwrites the slot.
      if (onboardingData != null && (index != CLOUD_SYNC
          || (onboardingData.actionLabel == R.string.onboarding_signin_action) == isVersionForSignIn)) {
        return onboardingData;
      }
      switch (index) {
        case INTUITIVE_EDITING:
          onboardingData = new OnboardingData(R.layout.onboarding_fragment, R.drawable.ic_intuitive_editing_fg,
              R.drawable.ic_intuitive_editing_bg, R.string.onboarding_intuitive_editing_heading, R.string.onboarding_intuitive_editing_subhead);
          break;
        case PAGE_AND_DOCUMENTS:
          onboardingData = new OnboardingData(R.layout.onboarding_fragment, R.drawable.ic_page_and_documents,
              R.string.onboarding_pages_and_documents_heading, R.string.onboarding_pages_and_documents_subhead);
          break;
        case SMART_OBJECTS:
          onboardingData = new OnboardingData(R.layout.onboarding_fragment, R.drawable.ic_smart_objects_fg,
              R.drawable.ic_smart_objects_bg, R.string.onboarding_smart_objects_heading, R.string.onboarding_smart_objects_subhead);
          break;
        case EASY_SHARING:
          onboardingData = new OnboardingData(R.layout.onboarding_fragment, R.drawable.ic_easy_sharing,
              R.string.onboarding_easy_sharing_heading, R.string.onboarding_easy_sharing_subhead);
          break;
        case CLOUD_SYNC:
          // Passes 0 as the background drawable, and the action label depends on
          // isVersionForSignIn.
          onboardingData = new OnboardingData(R.layout.onboarding_fragment, R.drawable.ic_cloud_sync, 0, R.string.onboarding_cloud_sync_heading,
              R.string.onboarding_cloud_sync_subhead, (isVersionForSignIn ? R.string.onboarding_signin_action : R.string.onboarding_no_action));
          break;
      }

      cache[index] = onboardingData;
      return onboardingData;
    }

    // Reached for an index such as -1 or 5.
    throw new IllegalArgumentException();
  }

  @Override
  public void onClick(View view) {
    // Clicks on pages without the sign-in label do nothing.
    if (actionLabel == R.string.onboarding_signin_action) {
      MainThreadBus.eventBus.post(new SSORequestedEvent());
    }
  }
}
