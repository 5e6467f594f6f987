/*
 * Builds Android Path outlines from ink strokes or core paths through the native stroker inherited
 * from NativeStroker. Each stroke call clears the target path and passes native pointers plus the
 * current width, smoothing, stroking style and pixel size to the native side. It then replays the
 * returned float buffer as path commands and sets a winding fill. The setters only change fields,
 * so they take effect on the next stroke call.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Path;

import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.Transform;

public class AndroidStroker extends NativeStroker<Path>
{
    /**
     * Stays 0 unless setPixelSize is called.
     */
    private float pixelSize = 0;
    private float width;
    private int stroking;
    private boolean smooth;

    public AndroidStroker(float width, int stroking)
    {
        this.width = width;
        this.stroking = stroking;

        smooth = true;
    }

    @Override
    public void stroke(InkStroke stroke, Transform transform, Path resultStroke)
    {
        // The target is reset first, so a null or empty input leaves an empty path rather than the
        // previous outline.
        resultStroke.reset();

        if (stroke == null || (stroke.getSampleCount() == 0))
            return;

        // The native stroker receives the stroke and transform as pointers and returns the outline
        // as an encoded float buffer.
        long strokePtr = InkStroke.getCPtr(stroke);
        long transformPtr = Transform.getCPtr(transform);
        float[] buffer = strokeBufferedFromInkStroke(strokePtr, transformPtr, width, smooth, stroking, pixelSize);
        computePath(buffer, resultStroke);

        // With winding fill, overlapping parts of the outline are filled rather than cancelled
        // out.
        resultStroke.setFillType(Path.FillType.WINDING);
    }

    @Override
    public void stroke(com.evtatec.atk.core.Path path, Path resultStroke)
    {
        resultStroke.reset();

        if (path == null || path.empty())
            return;

        long pathPtr = com.evtatec.atk.core.Path.getCPtr(path);
        float[] buffer = strokeBufferedFromPath(pathPtr, width, smooth, stroking, pixelSize);
        computePath(buffer, resultStroke);

        resultStroke.setFillType(Path.FillType.WINDING);
    }

    /**
     * Decodes the buffer as an opcode followed by its coordinates: 0 is moveTo x,y; 1 is lineTo
     * x,y; 2 is quadTo with control x,y then end x,y; 3 is close with no operands. Each case steps
     * over its operands, and the increment at the loop end moves to the next opcode. Example:
     * [0,10,20,1,30,40,3] gives moveTo(10,20), lineTo(30,40), close. Java evaluates the
     * pre-increments left to right, so operands are read in order.
     */
    private static void computePath(float[] buffer, Path resultStroke)
    {
        //Invalid buffer
        if (buffer == null)
            return;

        int bufferIndex = 0;
        try
        {
            while (bufferIndex < buffer.length)
            {
                int currentType = (int) buffer[bufferIndex];
                switch (currentType)
                {
                    case 0:
                        resultStroke.moveTo(buffer[++bufferIndex], buffer[++bufferIndex]);
                        break;
                    case 1:
                        resultStroke.lineTo(buffer[++bufferIndex], buffer[++bufferIndex]);
                        break;
                    case 2:
                        resultStroke.quadTo(buffer[++bufferIndex], buffer[++bufferIndex], buffer[++bufferIndex], buffer[++bufferIndex]);
                        break;
                    case 3:
                        resultStroke.close();
                        break;
                    default:
                        // An unknown opcode ends decoding and keeps the path built so far.
                        return;
                }
                bufferIndex++;
            }
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            // Truncated buffer: keep the path built so far
        }
    }

    @Override
    public int getStroking()
    {
        return stroking;
    }

    @Override
    public void setWidth(float width)
    {
        this.width = width;
    }

    @Override
    public float getWidth()
    {
        return width;
    }

    @Override
    public void setStroking(int strokingStyle)
    {
        stroking = strokingStyle;
    }

    public void setSmooth(boolean doSmooth)
    {
        smooth = doSmooth;
    }

    public boolean getSmooth()
    {
        return smooth;
    }

    public void setPixelSize(float pixelSize)
    {
        this.pixelSize = pixelSize;
    }
}
