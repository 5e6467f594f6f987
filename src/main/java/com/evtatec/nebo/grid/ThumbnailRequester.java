/*
 * Renders a document page into a PNG thumbnail for a Thumbnailer taken from a DocumentController.
 * bind must run before any thumbnail is produced: it registers createThumbnail as the
 * thumbnailer's image requester. unbind detaches that requester and deletes the thumbnailer. Each
 * request maps the page extent to screen pixels and draws it through a fresh NeboPageView into a
 * transparent bitmap sized by the given scale. It then writes that bitmap as a PNG to the
 * requested path.
 */
package com.evtatec.nebo.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.nebo.editing.PageControllerStateKt;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.nebo.editing.impl.ui.RendererHandler;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.Thumbnailer;

import java.io.File;
import java.io.FileOutputStream;

public class ThumbnailRequester {

  private static final String TAG = "ThumbnailerRequester";

  private final DisplayMetrics mDisplayMetrics;

  private final File mCacheDir;

  private Thumbnailer mThumbnailer;

  ThumbnailRequester(DisplayMetrics displayMetrics, File cacheDir)
  {
    mDisplayMetrics = displayMetrics;
    // Created up front because createThumbnail hands this directory's absolute path to the
    // renderer as its cache path.
    cacheDir.mkdirs();
    mCacheDir = cacheDir;
  }

  void bind(DocumentController documentController)
  {
    mThumbnailer = documentController.getThumbnailer();
    mThumbnailer.setThumbnailImageResquester(mListener);
  }

  void unbind()
  {
    // The null check lets unbind run before bind or twice in a row; the requester is cleared
    // before the thumbnailer is deleted.
    if(mThumbnailer != null)
    {
      mThumbnailer.setThumbnailImageResquester(null);
      mThumbnailer.delete();
    }

    mThumbnailer = null;
  }

  private IThumbnailerImageRequester mListener = this::createThumbnail;

  /**
   * Returns true only after the bitmap is drawn and written; any exception is logged and yields
   * false. The renderer and viewTransform are deleted in every case, so the caller cannot use them
   * afterwards.
   */
  private boolean createThumbnail(String filepath, @NonNull Renderer renderer, Extent extent, ViewTransform viewTransform, float scale)
  {
    boolean res = false;

    try
    {
      RendererHandler rendererHandler = new RendererHandler(renderer, viewTransform);

      RectF extentRect = new RectF(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax());
      Rect screenRect = new Rect();
      rendererHandler.rectExtentToRect(extentRect, screenRect);

      // The size is the screen rect times scale, truncated: a 200 x 150 px rect at scale 0.5 gives
      // a 100 x 75 bitmap. A zero size makes createBitmap throw, which the catch turns into false.
      Bitmap bitmap = Bitmap.createBitmap((int)(screenRect.width() * scale), (int)(screenRect.height() * scale), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.save();
      // The inverted zoom maps document space to screen space. The translate then moves the rect's
      // top-left to the bitmap origin, and the scale shrinks it to the bitmap size. For example,
      // with left 40 and scale 0.5, screen x 40 becomes 0 and screen x 240 becomes 100.
      Matrix zoomMatrix = rendererHandler.getZoomMatrixInverted();
      zoomMatrix.postTranslate(-screenRect.left, -screenRect.top);
      zoomMatrix.postScale(scale, scale);

      canvas.drawColor(Color.TRANSPARENT);

      CustomContext contextForThumbnail = new CustomContext();
      contextForThumbnail.canvas = canvas;
      contextForThumbnail.extent = extent;
      contextForThumbnail.needCanvasRestore = false;

      contextForThumbnail.setDocToScreenMatrix(zoomMatrix, 0, 0);

      NeboPageView pageView = new NeboPageView(mDisplayMetrics, false);
      pageView.setBitmapCache(PageControllerStateKt.getImagesCache());
      pageView.setStretchedFontRenderingMode(true, contextForThumbnail);
      pageView.drawOutlines(false);
      renderer.setView(pageView, viewTransform, mCacheDir.getAbsolutePath());

      renderer.setViewport(extent, viewTransform, false);
      renderer.draw(extent, InvalidateType.DOCUMENT, contextForThumbnail);

      // For a bare file name getParentFile returns null, so the next check throws and the method
      // returns false through the catch.
      File savePath = new File(filepath);
      File saveDir = savePath.getParentFile();

      if(!saveDir.isDirectory())
      {
        if(!saveDir.mkdirs())
        {
          Log.e(TAG, "Unable to create thumbnail directory " + saveDir);
          return res;
        }
      }

      // createNewFile returns false when the file already exists, so an existing thumbnail at this
      // path is never overwritten and the method reports false.
      if(!savePath.createNewFile())
      {
        Log.e(TAG, "Unable to create thumbnail file " + savePath.getAbsolutePath());
        return res;
      }

      try (FileOutputStream out = new FileOutputStream(savePath)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
      } finally {
        // Recycled even when compress or flush throws, so the bitmap's pixels are released on
        // every path past this point.
        bitmap.recycle();
      }

      if(contextForThumbnail.needCanvasRestore)
      {
        contextForThumbnail.canvas.restore();
      }
      contextForThumbnail.needCanvasRestore = false;
      canvas.restore();
      renderer.setView(null, null, "");
      rendererHandler.release();

      res = true;
    }
    catch (Exception e)
    {
      Log.d(TAG, "Exception while creating thumbnail " + filepath, e);
    }
    finally {
      renderer.delete();
      viewTransform.delete();
    }
    return res;
  }
}
