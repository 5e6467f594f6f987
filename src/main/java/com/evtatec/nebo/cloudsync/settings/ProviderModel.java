/*
 * Holds one cloud provider entry (an order, a provider type, an int name and an icon resource id)
 * so it can be sorted and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR rebuilds instances
 * from a Parcel.
 */
package com.evtatec.nebo.cloudsync.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtatec.nebo.cloudsync.CloudManager;

public class ProviderModel implements Parcelable, Comparable<ProviderModel>
{
    private int mOrder;

    private CloudManager.CloudProviderType mType;

    private int mName;

    private int mIconResId;

    public ProviderModel(int order, CloudManager.CloudProviderType type, int name, int iconResId)
    {
        mOrder = order;
        mType = type;
        mName = name;
        mIconResId = iconResId;
    }

    ProviderModel(Parcel in)
    {
        mOrder = in.readInt();
        // The type travels as its enum constant name; valueOf throws IllegalArgumentException if
        // the string matches no CloudProviderType constant.
        mType = CloudManager.CloudProviderType.valueOf(in.readString());
        mName = in.readInt();
        mIconResId = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i)
    {
        // Write order must match the Parcel constructor's read order: order, type name, name, icon
        // id.
        dest.writeInt(mOrder);
        dest.writeString(mType.name());
        dest.writeInt(mName);
        dest.writeInt(mIconResId);
    }

    public int getName()
    {
        return mName;
    }

    public CloudManager.CloudProviderType getType()
    {
        return mType;
    }

    public int getIconResId()
    {
        return mIconResId;
    }

    public static final Creator CREATOR = new Creator()
    {
        @Override
        public ProviderModel createFromParcel(Parcel in)
        {
            return new ProviderModel(in);
        }

        @Override
        public ProviderModel[] newArray(int size)
        {
            return new ProviderModel[size];
        }
    };

    @Override
    public int compareTo(ProviderModel other)
    {
        // Sorts ascending by mOrder: order 1 compared with order 3 returns -2, so it comes first.
        return this.mOrder - other.mOrder;
    }
}
