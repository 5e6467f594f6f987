/*
 * Wraps another OkHttp request body so that writing it reports upload progress as a percentage.
 * writeTo routes the delegate's bytes through a counting sink, and each chunk that passes produces
 * one listener call. Type and length come straight from the delegate.
 */
package com.evtatec.nebo.dms.cloud.common.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody
{

  public interface Listener
  {
    void onProgress(int progressPercent);
  }

  protected final class CountingSink extends ForwardingSink
  {

    private long bytesWritten = 0;

    public CountingSink(Sink delegate)
    {
      super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException
    {
      super.write(source, byteCount);
      bytesWritten += byteCount;

      // The float multiply keeps the ratio from being truncated to zero: 250 of 1000 bytes gives
      // 100f * 250 / 1000 = 25.
      final int progress = (int) (100f * bytesWritten / contentLength());
      mListener.onProgress(progress);
    }
  }


  protected Listener mListener;
  protected RequestBody mDelegate;
  protected CountingSink mCountingSink;

  public ProgressRequestBody(RequestBody delegate, Listener listener)
  {
    super();

    mDelegate = delegate;
    mListener = listener;
  }


  @Override
  public MediaType contentType()
  {
    return mDelegate.contentType();
  }

  @Override
  public long contentLength()
  {
    try
    {
      return mDelegate.contentLength();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // A length of -1 is returned when the delegate cannot report one.
    return -1;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException
  {
    BufferedSink bufferedSink;

    // A new counting sink is made on every write, so the count restarts at zero if the body is
    // written again.
    mCountingSink = new CountingSink(sink);
    bufferedSink = Okio.buffer(mCountingSink);
    mDelegate.writeTo(bufferedSink);
    bufferedSink.flush();
  }
}
