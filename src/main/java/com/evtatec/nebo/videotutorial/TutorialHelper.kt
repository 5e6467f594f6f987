/*
 * Extension functions on a nullable Context that set, read and clear one tutorial-completed flag
 * in a private SharedPreferences file. A null receiver makes the setters do nothing and the reader
 * return false; writes use apply, so they are stored asynchronously.
 */
package com.evtatec.nebo.videotutorial

import android.content.Context

private const val TUTORIAL_SHARED_PREF_NAME = "TutorialHelperSharedPrefs"
const val TUTORIAL_ALREADY_COMPLETED = "TutorialAlreadyCompleted"

fun Context?.setTutorialCompleted() =
  this?.getSharedPreferences(TUTORIAL_SHARED_PREF_NAME, Context.MODE_PRIVATE)
    ?.edit()
    ?.putBoolean(TUTORIAL_ALREADY_COMPLETED, true)
    ?.apply()

fun Context?.isTutorialCompleted(): Boolean =
  this?.getSharedPreferences(TUTORIAL_SHARED_PREF_NAME, Context.MODE_PRIVATE)
    ?.getBoolean(TUTORIAL_ALREADY_COMPLETED, false) ?: false

fun Context?.resetTutorialState() =
  this?.getSharedPreferences(TUTORIAL_SHARED_PREF_NAME, Context.MODE_PRIVATE)
    ?.edit()
    ?.putBoolean(TUTORIAL_ALREADY_COMPLETED, false)
    ?.apply()
