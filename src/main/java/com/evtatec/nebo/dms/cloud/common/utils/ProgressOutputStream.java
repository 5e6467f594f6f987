/*
 * Wraps another output stream and, after each write, reports the running byte count against a
 * fixed total to a listener.
 */
package com.evtatec.nebo.dms.cloud.common.utils;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {

    public interface ProgressListener {
        void progress(long completed, long total);
    }

    public ProgressOutputStream(long totalSize, OutputStream underlying, ProgressListener progressListener) {
        mUnderlying = underlying;
        mListener = progressListener;
        mCompleted = 0;
        mTotalSize = totalSize;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        mUnderlying.write(buffer, offset, count);
        // Counted only after the underlying write returns, so a write that throws adds nothing to
        // the progress.
        track(count);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        mUnderlying.write(buffer);
        track(buffer.length);
    }

    @Override
    public void write(int oneByte) throws IOException {
        mUnderlying.write(oneByte);
        track(1);
    }

    private void track(int count) {
        // Keeps a running total: writing 4096 then 1000 bytes with a total of 5096 reports (4096,
        // 5096) then (5096, 5096). The total itself is never checked against the count.
        long completed = mCompleted += count;
        mListener.progress(completed, mTotalSize);
    }

    @Override
    public void close() throws IOException {
        if (mUnderlying != null) {
            mUnderlying.close();
        }
        super.close();
    }

    private OutputStream mUnderlying;
    private ProgressListener mListener;
    private long mTotalSize;

    private long mCompleted;
}
