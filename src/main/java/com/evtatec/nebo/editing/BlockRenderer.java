/*
 * Renders the area of one block into a PNG file by drawing the document through a temporary page
 * view onto an offscreen bitmap. createBlockImage builds a ViewTransform from the display DPI and
 * zooms it so the image stays near a megapixel ceiling. It then takes the bitmap from
 * createGhostBitmap and writes it at PNG quality 100. createGhostBitmap fills the bitmap with the
 * ghost color, maps document coordinates onto it, and attaches a NeboPageView to the renderer for
 * one draw before detaching it. The renderer and transform are deleted on every exit, so each
 * Renderer passed in is used once.
 */
package com.evtatec.nebo.editing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SizeF;

import androidx.annotation.NonNull;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.nebo.editing.impl.ui.DocToScreenConverter;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.snt.core.IRendererListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Create a [Bitmap] for current block, based on its [Extent].
 */
public class BlockRenderer implements IRendererListener
{
    private final static String TAG = "BlockRenderer";

    /**
     * Because this is true, the megapixel scaling is applied on every call.
     */
    private final static boolean LIMIT_IMAGE_BLOCK_SIZE = true;

    private final static int IMAGE_BLOCK_MEGAPIXELS = 12;

    @NonNull
    private final DisplayMetrics mDisplayMetrics;

    @NonNull
    private final File mCacheDir;

    public BlockRenderer(@NonNull DisplayMetrics displayMetrics,
                         @NonNull File cacheDir)
    {
        mDisplayMetrics = displayMetrics;
        // The directory is created here because it is later handed to the renderer as its cache
        // path.
        cacheDir.mkdirs();
        mCacheDir = cacheDir;
    }

    private float scaleFromMaxMegaPixel(@NonNull Extent blockBounds,
                                        @NonNull ViewTransform vt)
    {
        SizeF realSize = new SizeF(vt.mapX(blockBounds.getWidth()), vt.mapY(blockBounds.getHeight()));
        // The block's pixel size at the unscaled transform is compared with the ceiling. For
        // example, 6000 x 4000 is 24 MP, 24 / 12 = 2, and sqrt(2) ≈ 1.414 becomes the zoom scale.
        // Blocks under 12 MP get 1.
        return Math.max(1f, (float) Math.sqrt((realSize.getWidth() * realSize.getHeight()) / (1_000_000f * IMAGE_BLOCK_MEGAPIXELS)));
    }

    @Override
    public void createBlockImage(Renderer renderer, Extent blockBounds, int ghostColor, String imagePath)
    {
        ViewTransform vt = new ViewTransform(mDisplayMetrics.xdpi, mDisplayMetrics.ydpi);
        try
        {
            if (LIMIT_IMAGE_BLOCK_SIZE)
            {
                // Scaled down image to avoid having way too big images...
                vt.setZoomScale(scaleFromMaxMegaPixel(blockBounds, vt));
            }
            Bitmap newBitmap = createGhostBitmap(renderer, vt, blockBounds, ghostColor);
            if (newBitmap == null)
            {
                Log.w(TAG, "..... impossible to retrieve bitmap " + imagePath);
            }
            else
            {
                File output = new File(imagePath);
                // The return value is ignored; the FileOutputStream creates or truncates the file
                // anyway. This call's IOException is what the outer catch handles.
                output.createNewFile();
                try (FileOutputStream out = new FileOutputStream(output)) {
                    newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } catch (Exception e) {
                    Log.e(TAG, "compress > Unable to create an image file " + imagePath, e);
                } finally {
                    // Recycling in finally frees the pixel memory whether or not compression
                    // succeeded.
                    newBitmap.recycle();
                }
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "Unable to create an image file " + imagePath, ex);
        }
        finally
        {
            // Runs on every path, including errors, so the caller must not use the renderer again.
            renderer.delete();
            vt.delete();
        }
    }

    private Bitmap createGhostBitmap(@NonNull Renderer renderer,
                                     @NonNull ViewTransform vt,
                                     @NonNull Extent blockBounds,
                                     int ghostColor)
    {
        DocToScreenConverter converter = new DocToScreenConverter(renderer, vt);
        Rect outRect = new Rect();
        converter.extentToRect(blockBounds, outRect);

        // An empty extent gives a zero width or height, and createBitmap then throws
        // IllegalArgumentException, which createBlockImage does not catch.
        Bitmap bitmap = Bitmap.createBitmap(outRect.width(), outRect.height(), Bitmap.Config.ARGB_8888);
        // Alpha is kept only when the ghost color is not fully opaque; for example, 0x80FFFFFF
        // keeps alpha and 0xFFFFFFFF drops it.
        bitmap.setHasAlpha(Color.alpha(ghostColor) != 255);
        bitmap.eraseColor(ghostColor);

        Canvas canvas = new Canvas(bitmap);
        canvas.save();

        Matrix matrix = converter.computeZoomMatrixInverted();
        // The shift moves the top-left corner of the extent onto the bitmap origin (0,0).
        matrix.postTranslate(-outRect.left, -outRect.top);

        CustomContext ctx = new CustomContext();
        ctx.canvas = canvas;
        ctx.extent = blockBounds;
        ctx.needCanvasRestore = false;
        ctx.setDocToScreenMatrix(matrix, 0f, 0f);

        // Render doc object into [bitmap]
        NeboPageView pageView = new NeboPageView(mDisplayMetrics, false);
        pageView.setBitmapCache(PageControllerStateKt.getImagesCache());
        pageView.drawOutlines(false);
        renderer.setView(pageView, vt, mCacheDir.getAbsolutePath());
        renderer.draw(blockBounds, InvalidateType.DOCUMENT, ctx);
        // The draw may leave an extra saved canvas state flagged here, and it is undone before the
        // outer restore balances the save above.
        if (ctx.needCanvasRestore) {
            ctx.canvas.restore();
            ctx.needCanvasRestore = false;
        }
        canvas.restore();
        // The view is detached so the renderer keeps no reference to the temporary page view after
        // the draw.
        renderer.setView(null, null, "");
        converter.release();
        return bitmap;
    }
}
