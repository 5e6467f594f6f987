package com.evtatec.atk.resourcemanager.internal.bean;

import androidx.core.app.NotificationCompat;

import java.util.Set;

/**
 * Helper class to store notification.
 */
public class NotificationInfo {
    private final int mId;
    /**
     * Null until setNotification is called, and getNotification returns null before then.
     */
    private NotificationCompat.Builder mNotification;

    /**
     * Constructor for NotificationInfo.
     *
     * @param id the notification ID.
     */
    public NotificationInfo(final int id) {
        mId = id;
    }

    /**
     * Getter to access to {@link #mId}.
     *
     * @return The notification ID.
     */
    public int getId() {
        return mId;
    }

    /**
     * Getter to access to {@link #mNotification}.
     *
     * @return The notification.
     */
    public NotificationCompat.Builder getNotification() {
        return mNotification;
    }

    /**
     * Setter to access to {@link #mNotification}.
     *
     * @param notification The notification to set.
     */
    public void setNotification(final NotificationCompat.Builder notification) {
        this.mNotification = notification;
    }

    /**
     * A null set gives an empty array, not null. Unboxing throws NullPointerException if the set
     * holds a null element.
     */
    private long[] toArray(final Set<Long> items) {
        if (items == null) {
            return new long[0];
        }
        final long[] array = new long[items.size()];
        int i = 0;
        for (final Long item : items) {
            array[i++] = item;
        }
        return array;
    }
}
