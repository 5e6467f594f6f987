/*
 * Keeps decoded bitmaps in an LRU cache keyed by file path and bounded by total pixel bytes. load
 * decodes a file and stores it, optionally downsampled by a power of two toward a requested size.
 * Every bitmap that leaves the cache through eviction, replacement or clear is recycled. A bitmap
 * taken from the cache must therefore not be drawn after its entry has been replaced or evicted.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

@SuppressWarnings("WeakerAccess")
public class BitmapCache extends LruCache<String, Bitmap>
{

    private static final String TAG = "BitmapCache";
    private static final boolean DBG = false;

    public BitmapCache()
    {
        // The default budget is one eighth of the heap limit in bytes, the same unit that sizeOf
        // reports.
        this((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public BitmapCache(int maxSizeInBytes)
    {
        super(maxSizeInBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value)
    {
        // Measuring entries in bytes makes maxSize a byte budget rather than an entry count.
        return value.getByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
    {
        // LruCache calls this on eviction, on removal and on replacement by put; the isRecycled
        // check avoids recycling the same bitmap twice.
        if (oldValue != null && !oldValue.isRecycled())
        {
            oldValue.recycle();
        }
    }

    public void clear()
    {
        evictAll();
    }

    public void load(String path, String name)
    {
        // Sizes of -1 disable downsampling, so the image is cached at full size; the returned
        // bitmap is discarded here.
        load(path, name, -1, -1);
    }

    /**
     * The name appears only in the error log. The path is the cache key, so loading the same path
     * again replaces and recycles the bitmap held for it. Returns null when decoding fails.
     */
    public Bitmap load(String path, String name, int reqWidth, int reqHeight)
    {
        try
        {
            Bitmap bitmap = decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
            if (bitmap == null)
            {
                return null;
            }
            Bitmap previousBitmap = put(path, bitmap);
            if (previousBitmap != null)
            {
                previousBitmap.recycle();
            }
            return bitmap;
        }
        catch (RuntimeException e)
        {
            Log.e(TAG, "Error while loading image " + path + " " + name, e);
            return null;
        }
    }

    private static int computeInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A negative value in either dimension keeps the factor at 1.
        if (reqWidth >= 0 && reqHeight >= 0)
        {
            if (height > reqHeight || width > reqWidth)
            {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth)
                {
                    // Example: a 4000x3000 image with a 1000x1000 request gives halves of
                    // 2000x1500. Factor 1 passes and doubles to 2, then 750 < 1000 stops the loop,
                    // so the image decodes at 2000x1500.
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmapFromFile(String filePath,
                                                      int reqWidth, int reqHeight)
    {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        // This pass fills only outWidth and outHeight and returns no pixels. When the file cannot
        // be decoded they are set to -1, the factor stays 1 and the second decode returns null.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
