package com.evtatec.atk.core.ui;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.evtatec.atk.core.Extent;

/**
 * A class aimed at managing offline surfaces.
 */
public class OfflineSurfaceManager
{

  /**
   * Only ever incremented, so an id is never handed out twice, even after release.
   */
  private int nextID = 0;

  private final SparseArray<Bitmap> offlineSurfaces = new SparseArray<Bitmap>();

  /**
   * Creates a new offline surface.
   * 
   * @param window
   *          Enclosing window rectangle.
   * @param width
   *          Surface's width.
   * @param height
   *          Surface's height.
   * @param supportColors
   *          Indicate whether colors are used on this surface.
   * @return
   *         The index of the offline surface inside the offline surface manager
   *         and -1 if the creation of the surface failed.
   */
  public synchronized int create(Extent window, int width, int height,
      boolean supportColors)
  {
    // The id is taken before allocation, so a failed create still uses up one id. Since ids start
    // at 0, -1 cannot clash with a real id.
    final int id = nextID++;
    Bitmap offlineBitmap;
    try {
      // Only Errors such as OutOfMemoryError map to -1; an IllegalArgumentException for a width or
      // height of 0 or less still propagates.
      offlineBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    } catch (Error e) {
      // Bitmap could not be allocated
      return -1;
    }

    offlineSurfaces.put(id, offlineBitmap);

    return id;
  }

  /**
   * Releases an offline surface.
   */
  public synchronized void release(int id)
  {
    if (id < 0)
      return; // creation of offline surface failed
    Bitmap offlineBitmap = offlineSurfaces.get(id);
    if (offlineBitmap == null)
      return; // offline surface was never created or already deleted

    // Removed before recycling, so getBitmap never returns this recycled bitmap.
    offlineSurfaces.remove(id);
    offlineBitmap.recycle();
  }

  /**
   * Gets the bitmap associated with an offline surface
   * 
   * @param id
   *          the index of the offline surface
   * @return
   *         The Bitmap object associated with id
   */
  public synchronized Bitmap getBitmap(int id)
  {
    // Null for -1, unknown or released ids.
    return offlineSurfaces.get(id);
  }

  /**
   * Releases all the offline surfaces.
   */
  public synchronized void release()
  {
    for (int i = 0; i < offlineSurfaces.size(); i++) {
      Bitmap offlineBitmap = offlineSurfaces.valueAt(i);
      // Bitmaps handed out by getBitmap may already be recycled by the caller.
      if (offlineBitmap != null && !offlineBitmap.isRecycled()) {
        offlineBitmap.recycle();
      }
    }

    // nextID is not reset, so ids created after this stay unique.
    offlineSurfaces.clear();
  }
}
