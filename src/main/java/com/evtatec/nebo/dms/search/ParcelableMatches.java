/*
 * Carries a page key and its search hit count across Android parcels. The key travels as its
 * serialized string, followed by the count as an int.
 */
package com.evtatec.nebo.dms.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtatec.snt.core.PageKey;

public class ParcelableMatches implements Parcelable {

  public PageKey pageKey;
  public int hitCount;


  ParcelableMatches(PageKey pageKey,
                    int hitCount) {
    this.pageKey = pageKey;
    this.hitCount = hitCount;
  }

  private ParcelableMatches(Parcel in) {
    // Reads must follow the write order in writeToParcel, string then int, or the fields come back
    // mismatched.
    pageKey = PageKey.deserialize(in.readString());
    hitCount = in.readInt();
  }

  public static final Creator<ParcelableMatches> CREATOR = new Creator<ParcelableMatches>() {
    @Override
    public ParcelableMatches createFromParcel(Parcel in) {
      return new ParcelableMatches(in);
    }

    @Override
    public ParcelableMatches[] newArray(int size) {
      return new ParcelableMatches[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // pageKey must be non-null here, since serialize is called on it.
    dest.writeString(pageKey.serialize());
    dest.writeInt(hitCount);
  }

}
