package com.evtatec.atk.resourcemanager.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The generic resource manager throwable.
 * <p>Moreover it is {@link Parcelable} to be transferred through the {@link
 * com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback}</p>
 */
public class ResourceManagerThrowable extends Throwable implements Parcelable {
    private static final long serialVersionUID = -4268384854599782063L;

    /**
     * Constructs a new {@code Throwable} that includes the current stack trace.
     */
    public ResourceManagerThrowable() {
    }

    /**
     * Constructs a new {@code Throwable} with the current stack trace and the specified detail
     * message.
     *
     * @param detailMessage the detail message for this {@code Throwable}.
     */
    public ResourceManagerThrowable(final String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code Throwable} with the current stack trace, the specified detail message
     * and the specified cause.
     *
     * @param message   the detail message for this {@code Throwable}.
     * @param throwable the cause of this {@code Throwable}.
     */
    public ResourceManagerThrowable(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Constructs a new {@code Throwable} with the current stack trace and the specified cause.
     *
     * @param throwable the cause of this {@code Throwable}.
     */
    public ResourceManagerThrowable(final Throwable throwable) {
        super(throwable);
    }

    /**
     * Used by {@link #CREATOR} to re-create a {@link ResourceManagerThrowable} from a {@link
     * Parcel}.
     *
     * @param in the parcel from which the state of this object must be read.
     */
    protected ResourceManagerThrowable(final Parcel in) {
        // Reads the fields in the order writeToParcel writes them: message, then cause. The stack
        // trace is not parceled, so the rebuilt instance holds the receiving side's stack.
        this(in.readString(), (Throwable) in.readValue(Throwable.class.getClassLoader()));
    }

    /**
     * Used to generate objects of type {@link ResourceManagerThrowable} from a {@link Parcel}.
     */
    public static final Creator<ResourceManagerThrowable> CREATOR = new Creator<ResourceManagerThrowable>() {
        @Override
        public ResourceManagerThrowable createFromParcel(final Parcel in) {
            // Always builds the base type, so a subclass is not preserved across a parcel.
            return new ResourceManagerThrowable(in);
        }

        @Override
        public ResourceManagerThrowable[] newArray(final int size) {
            return new ResourceManagerThrowable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(getMessage());
        // writeValue stores the cause as a Serializable, so every throwable in the cause chain
        // must serialize. A null cause comes back as null.
        dest.writeValue(getCause());
    }
}
