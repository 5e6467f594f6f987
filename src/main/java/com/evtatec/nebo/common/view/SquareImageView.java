/*
 * Keeps an image view square by measuring it normally, then setting both dimensions to one of the
 * measured sides. Which side is used is read once from a layout attribute at construction and
 * defaults to height.
 */
package com.evtatec.nebo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtatec.nebo.common.R;

public class SquareImageView extends AppCompatImageView
{
    private static final int DEFAULT_MASTER_SIZE = 0;
    private static final int MASTER_SIZE_HEIGHT = 0;
    private static final int MASTER_SIZE_WIDTH = 1;
    /**
     * Selects the side copied to both dimensions: MASTER_SIZE_WIDTH picks width, and any other
     * value, including the default 0, picks height.
     */
    private int mMasterSize;

    public SquareImageView(Context context)
    {
        super(context);
        init(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        mMasterSize = DEFAULT_MASTER_SIZE;
        if (attrs != null) {
            // Only views built with attributes reach this; the context-only constructor keeps
            // height mode.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
            mMasterSize = typedArray.getInt(R.styleable.SquareImageView_master_size, DEFAULT_MASTER_SIZE);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        // Example: a view measured 300 wide by 200 high becomes 300 by 300 in width mode and 200
        // by 200 otherwise.
        int size = mMasterSize == MASTER_SIZE_WIDTH ? w : h;
        setMeasuredDimension(size, size);
    }
}
