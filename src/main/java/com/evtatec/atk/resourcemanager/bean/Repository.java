/*
 * Describes a repository by its name, remote URI, local and preload folders and optional assets
 * folder, and can be sent through a Parcel and compared by value. The parcel constructor reads the
 * fields in the same order that writeToParcel writes them, and CREATOR wraps that constructor for
 * code that reads Parcels.
 */
package com.evtatec.atk.resourcemanager.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

/**
 * {@link Repository} holds the data of a repository: its name, its remote URI, its local and
 * preload folders and its assets folder.
 */
public class Repository implements Parcelable {
    /**
     * The fields are assigned only in the two constructors, and no setters exist.
     */
    private @NonNull String mName;
    private @NonNull Uri mRemoteUri;
    private @NonNull File mLocalFolder;
    private @NonNull File mPreloadFolder;
    private @Nullable
    String mAssetsFolder;

    public Repository(@NonNull String name,
                      @NonNull Uri remoteUri,
                      @NonNull File localFolder,
                      @NonNull File preloadFolder,
                      @Nullable String assetsFolder)
    {
        mName = name;
        mRemoteUri = remoteUri;
        mLocalFolder = localFolder;
        mPreloadFolder = preloadFolder;
        mAssetsFolder = assetsFolder;
    }

    /**
     * @return The repository name.
     */
    public @NonNull
    String getName() {return mName;}

    /**
     * @return The repository remote URL.
     */
    public @NonNull
    Uri getRemoteUri() {return mRemoteUri;}

    /**
     * @return The local folder to store this repository.
     */
    public @NonNull
    File getLocalFolder() {return mLocalFolder;}

    /**
     * @return The preload folder of this repository.
     */
    public @NonNull
    File getPreloadFolder() {
        return mPreloadFolder;
    }

    /**
     * @return The assets folder of this repository.
     */
    public @Nullable
    String getAssetsFolder() {return mAssetsFolder;}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals a Repository, even
        // when all fields are identical.
        if (o == null || getClass() != o.getClass()) return false;
        Repository that = (Repository) o;
        // All five fields take part and are compared with null tolerance through Objects.equals,
        // matching the fields that hashCode combines.
        return Objects.equals(mAssetsFolder, that.mAssetsFolder) &&
                Objects.equals(mLocalFolder, that.mLocalFolder) &&
                Objects.equals(mPreloadFolder, that.mPreloadFolder) &&
                Objects.equals(mName, that.mName) &&
                Objects.equals(mRemoteUri, that.mRemoteUri);
    }

    @Override
    public int hashCode() {
        // The null checks guard fields that the parcel constructor may restore as null despite
        // their annotations. Each step multiplies by 31 and adds the next field's hash, so with
        // every field null the result is 0.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mRemoteUri != null ? mRemoteUri.hashCode() : 0);
        result = 31 * result + (mLocalFolder != null ? mLocalFolder.hashCode() : 0);
        result = 31 * result + (mPreloadFolder != null ? mPreloadFolder.hashCode() : 0);
        result = 31 * result + (mAssetsFolder != null ? mAssetsFolder.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Repository{" +
                "mName='" + mName + '\'' +
                ", mRemoteUri=" + mRemoteUri +
                ", mLocalFolder=" + mLocalFolder +
                ", mPreloadFolder=" + mPreloadFolder +
                ", mAssetsFolder='" + mAssetsFolder + '\'' +
                '}';
    }

    //region Parcelable implementation
    protected Repository(@NonNull Parcel in) {
        // Reads follow writeToParcel's order: name, remote URI, local folder, preload folder,
        // assets folder. Changing the order on one side alone would shift every later field.
        mName = in.readString();
        // readValue needs a class loader to rebuild the typed value; writeValue stores a Uri as a
        // Parcelable and a File, which is not Parcelable, as a Serializable.
        mRemoteUri = (Uri) in.readValue(Uri.class.getClassLoader());
        mLocalFolder = (File) in.readValue(File.class.getClassLoader());
        mPreloadFolder = (File) in.readValue(File.class.getClassLoader());
        mAssetsFolder = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeValue(mRemoteUri);
        dest.writeValue(mLocalFolder);
        dest.writeValue(mPreloadFolder);
        dest.writeString(mAssetsFolder);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {return 0;}

    /**
     * Code that reads Parcels uses CREATOR to rebuild a Repository through the protected parcel
     * constructor and to allocate arrays of a given size.
     */
    public static final Creator<Repository> CREATOR = new Creator<Repository>() {
        @Override
        public Repository createFromParcel(@NonNull Parcel in) {return new Repository(in);}

        @Override
        public Repository[] newArray(int size) {return new Repository[size];}
    };
    //endregion
}
