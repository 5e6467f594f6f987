/*
 * Wraps an optional locale string so it can sit in a sorted list, show a language name and travel
 * through a Parcel. The shown text comes from the helper, and is empty when the locale is null or
 * the helper is null. An unparceled instance always has a null helper, because only the locale
 * string is written. A null locale marks an invalid entry that sorts after valid ones, while
 * equality and hashing look only at the locale string.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.nebo.dms.edit_languages.LegacyLanguageNameHelper;

public class DisplayableLocale implements Comparable<DisplayableLocale>, Parcelable
{
  private final LegacyLanguageNameHelper mLanguageNameHelper;
  private final String mLocale;

  public DisplayableLocale(LegacyLanguageNameHelper languageNameHelper, @Nullable String locale)
  {
    mLanguageNameHelper = languageNameHelper;
    mLocale = locale;
  }

  protected DisplayableLocale(Parcel in)
  {
    mLanguageNameHelper = null;
    mLocale = in.readString();
  }

  @Nullable
  public String getLocale()
  {
    return mLocale;
  }

  @Override
  public String toString()
  {
    return isValid() && mLanguageNameHelper != null ? mLanguageNameHelper.getDisplayLanguage(mLocale) : "";
  }

  public boolean isValid()
  {
    return mLocale != null;
  }

  @Override
  public int compareTo(@NonNull DisplayableLocale displayableLocale)
  {
    // A null locale sorts last. If both locales are null, 1 is returned from either side.
    if (mLocale == null)
    {
      return 1;
    }
    else if (displayableLocale.mLocale == null)
    {
      return -1;
    }

    // Valid entries are ordered by their shown name, not by the locale code. For example, two
    // unparceled instances both show "" and compare as 0, even when their codes differ.
    return toString().compareTo(displayableLocale.toString());
  }

  @Override
  public int hashCode()
  {
    if (mLocale == null)
    {
      return 0;
    }

    return mLocale.hashCode();
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }

    if (o == null || !(o instanceof DisplayableLocale))
    {
      return false;
    }

    final String that = ((DisplayableLocale) o).mLocale;
    // The reference test covers the case where both locales are null; otherwise String.equals
    // decides.
    return this.mLocale == that || mLocale != null && mLocale.equals(that);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mLocale);
  }

  public static final Creator<DisplayableLocale> CREATOR = new Creator<DisplayableLocale>()
  {
    @Override
    public DisplayableLocale createFromParcel(Parcel in)
    {
      return new DisplayableLocale(in);
    }

    @Override
    public DisplayableLocale[] newArray(int size)
    {
      return new DisplayableLocale[size];
    }
  };
}
