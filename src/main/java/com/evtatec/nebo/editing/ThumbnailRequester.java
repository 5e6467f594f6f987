/*
 * Renders one region of a document through the given renderer into an offscreen bitmap, scaled by
 * ratio, and writes it as a PNG file at the given path. The renderer and view transform are
 * wrapped in a RendererHandler, which turns the extent into a pixel rectangle and supplies the
 * zoom matrix. A CustomContext carries the canvas, extent and transform into the draw, and a
 * NeboPageView is attached to the renderer as its view while it draws. On every path the finally
 * block deletes the renderer and view transform, so callers must not reuse them.
 */
package com.evtatec.nebo.editing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.nebo.editing.impl.ui.RendererHandler;
import com.evtatec.snt.core.IThumbnailerImageRequester;

import java.io.File;
import java.io.FileOutputStream;

public class ThumbnailRequester implements IThumbnailerImageRequester
{
  private static final String TAG = "ThumbnailerRequester";

  private final DisplayMetrics mDisplayMetrics;
  private final File mCacheDir;

  public ThumbnailRequester(final DisplayMetrics displayMetrics, final File cacheDir)
  {
    mDisplayMetrics = displayMetrics;
    // The directory is created up front because its absolute path is later handed to the renderer
    // as its cache location.
    cacheDir.mkdirs();
    mCacheDir = cacheDir;
  }

  @Override
  public boolean createThumbnail(final String fileName, final Renderer renderer, final Extent extentInput, final ViewTransform viewTransform, final float ratio)
  {
    RendererHandler rendererHandler = null;
    Bitmap bitmap = null;
    try
    {
      rendererHandler = new RendererHandler(renderer, viewTransform);

      // Create bitmap from extent input
      final RectF extent = new RectF(extentInput.getXMin(), extentInput.getYMin(), extentInput.getXMax(), extentInput.getYMax());
      final Rect extentRect = new Rect();
      rendererHandler.rectExtentToRect(extent, extentRect);

      // Size comes from the extent's pixel rectangle times ratio, truncated by the int cast: a
      // 400x300 rectangle at ratio 0.5 gives a 200x150 bitmap.
      bitmap = Bitmap.createBitmap((int) (extentRect.width() * ratio), (int) (extentRect.height() * ratio), Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(bitmap);
      canvas.save();

      // The inverted zoom maps document to pixel space, the translate moves the extent's top-left
      // corner to the bitmap origin, then the scale shrinks by ratio; translating first keeps the
      // offset in unscaled pixels.
      final Matrix matrix = rendererHandler.getZoomMatrixInverted();
      matrix.postTranslate(-extentRect.left, -extentRect.top);
      matrix.postScale(ratio, ratio);
      canvas.drawColor(Color.TRANSPARENT);

      final CustomContext customContext = new CustomContext();
      customContext.canvas = canvas;
      customContext.extent = extentInput;
      // Starts false so that after drawing it shows whether the draw left a canvas save that must
      // be undone.
      customContext.needCanvasRestore = false;
      customContext.setDocToScreenMatrix(matrix, 0, 0);

      final NeboPageView neboPageView = new NeboPageView(mDisplayMetrics, false);
      neboPageView.setBitmapCache(PageControllerStateKt.getImagesCache());
      neboPageView.setStretchedFontRenderingMode(true, customContext);
      neboPageView.drawOutlines(false);
      renderer.setView(neboPageView, viewTransform, mCacheDir.getAbsolutePath());
      renderer.setViewport(extentInput, viewTransform, false);
      renderer.draw(extentInput, InvalidateType.DOCUMENT, customContext);

      final File f = new File(fileName);
      final File dir = f.getParentFile();
      if (!dir.isDirectory())
      {
        if (!dir.mkdirs())
        {
          Log.e(TAG, "Unable to create thumbnail directory " + dir);
          return false;
        }
      }

      // createNewFile returns false when the file already exists, so an existing thumbnail makes
      // the call fail.
      if (!f.createNewFile())
      {
        Log.e(TAG, "Unable to create thumbnail file " + f.getAbsolutePath());
        return false;
      }

      try (final FileOutputStream fs = new FileOutputStream(f))
      {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs);
        fs.flush();
      }
      finally
      {
        bitmap.recycle();
      }

      // Undoes any save the draw made before the outer save from before drawing is restored.
      if (customContext.needCanvasRestore)
      {
        customContext.canvas.restore();
        customContext.needCanvasRestore = false;
      }
      canvas.restore();
      // Detaches the page view from the renderer once drawing is done.
      renderer.setView(null, null, "");
      rendererHandler.release();
      rendererHandler = null;
    }
    catch (Exception e)
    {
      Log.d(TAG, "Exception while creating thumbnail " + fileName, e);
      return false;
    }
    finally
    {
      if (bitmap != null)
      {
        bitmap.recycle();
      }
      if (rendererHandler != null)
      {
        rendererHandler.release();
      }
      // Runs on success and failure alike, so the renderer and transform are consumed by this
      // call.
      renderer.delete();
      viewTransform.delete();
    }

    return true;
  }
}
