package com.evtatec.nebo.editing.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.zerolatencyink.InkRenderer;
import com.evtatec.nebo.editing.EditingController;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.editing.impl.ui.RendererWrapper;
import com.evtatec.nebo.editing.impl.ui.zerolatency.ZeroLatencyView;

import java.lang.ref.WeakReference;

/**
 * Connects the ZeroLatencyView found in a layout to the document touch controller and the renderer
 * wrapper, so the view gets motion events, scroll updates and clear notifications. plugZeroLatency
 * and unplugZeroLatency reverse each other. The layout and touch controller are held weakly, so
 * each step re-reads them and silently skips work once they are gone. The ink renderer is taken
 * once in the constructor and reused when resetZeroLatency rebuilds the view; after release, reset
 * does nothing.
 */
public class ZeroLatencyController implements EditingController.PenConfig
{
	private static final String TAG = "ZeroLatencyController";
	private static final boolean DBG = false;

	private final RendererWrapper mRendererWrapper;

	private final WeakReference<ViewGroup> mLayoutRef;
	private final WeakReference<DocumentTouchController> mTouchControllerRef;

	/**
	 * Remembered so a view created by resetZeroLatency gets the current setting.
	 */
	private boolean mIsActivePenEnabled = true;

	private InkRenderer mZeroLatencyInkRenderer;
	private ZeroLatencyView mCaptureView;

	public ZeroLatencyController(
			ViewGroup layout,
			DocumentTouchController documentTouchController,
			RendererWrapper rendererWrapper)
	{
		mLayoutRef = new WeakReference<>(layout);
		mTouchControllerRef = new WeakReference<>(documentTouchController);
		mRendererWrapper = rendererWrapper;

		// Scanning from last to first, each match overwrites the earlier one, so the
		// ZeroLatencyView with the lowest index is used.
		for (int i = layout.getChildCount() - 1; i >= 0; --i)
		{
			View child = layout.getChildAt(i);
			if (child instanceof ZeroLatencyView)
			{
				mCaptureView = (ZeroLatencyView) child;
			}
		}

		if (mCaptureView != null)
		{
			mZeroLatencyInkRenderer = mCaptureView.getInkRenderer();
			// A view without a renderer is removed from the layout and zero latency is never
			// plugged.
			if (mZeroLatencyInkRenderer == null)
			{
				layout.removeView(mCaptureView);
				mCaptureView = null;
			}
			else
			{
				plugZeroLatency();
			}
		}
	}

	private void plugZeroLatency()
	{
		if (mCaptureView == null)
		{
			return;
		}
		DocumentTouchController documentTouchController = mTouchControllerRef.get();
		// If the touch controller has been collected, nothing is registered.
		if (documentTouchController != null)
		{
			mRendererWrapper.setCaptureViewClearedListener(mCaptureView);
			documentTouchController.setHandleMotionEventListener(mCaptureView);
			documentTouchController.addScrollListener(mCaptureView);
			documentTouchController.enableZeroLatency(true);
		}
	}

	private void unplugZeroLatency()
	{
		if (mCaptureView == null)
		{
			return;
		}
		DocumentTouchController documentTouchController = mTouchControllerRef.get();
		if (documentTouchController != null)
		{
			mRendererWrapper.setCaptureViewClearedListener(null);
			documentTouchController.setHandleMotionEventListener(null);
			// The same view instance must be passed that plugZeroLatency added as scroll listener.
			documentTouchController.removeScrollListener(mCaptureView);
			documentTouchController.enableZeroLatency(false);
		}
	}

	public void enableZeroLatency(boolean enable)
	{
		if (enable)
		{
			plugZeroLatency();
		}
		else
		{
			unplugZeroLatency();
		}
	}

	public boolean isCaptureEmpty()
	{
		return mCaptureView == null || mCaptureView.isCleared();
	}

	public void onGesturePending(boolean pending)
	{
		if (mCaptureView != null)
		{
			mCaptureView.onGesturePending(pending);
		}
	}

	public void release()
	{
		// Recycled before the view is unplugged and destroyed; the renderer field becomes null
		// either way, which disables resetZeroLatency.
		if (mZeroLatencyInkRenderer != null)
		{
			mZeroLatencyInkRenderer.recycle();
		}
		mZeroLatencyInkRenderer = null;
		if (mCaptureView != null)
		{
			unplugZeroLatency();
			mCaptureView.destroy();
			mCaptureView = null;
		}
	}

	public void resetZeroLatency()
	{
		ViewGroup layout = mLayoutRef.get();
		// Needs the shared renderer to build the replacement view.
		if (mZeroLatencyInkRenderer == null || layout == null)
		{
			return;
		}
		if (mCaptureView != null)
		{
			DocumentTouchController documentTouchController = mTouchControllerRef.get();
			if (documentTouchController != null)
			{
				documentTouchController.removeScrollListener(mCaptureView);
			}
			layout.removeView(mCaptureView);
			mCaptureView.destroy();
		}

		Context context = layout.getContext();
		mCaptureView = new ZeroLatencyView(context, mZeroLatencyInkRenderer);
		mCaptureView.setActivePenEnabled(mIsActivePenEnabled);
		layout.addView(mCaptureView);

		DocumentTouchController documentTouchController = mTouchControllerRef.get();
		// Re-plugging only when the controller reports zero latency enabled makes the listeners
		// point at the new view instead of the destroyed one.
		if (documentTouchController != null && documentTouchController.zeroLatencyEnabled())
		{
			plugZeroLatency();
		}
	}

	@Override
	public void setActivePenEnabled(boolean activePenEnabled)
	{
		// Stored even when there is no capture view, so a later reset applies it.
		mIsActivePenEnabled = activePenEnabled;
		if (mCaptureView != null)
		{
			mCaptureView.setActivePenEnabled(activePenEnabled);
		}
	}

	@Override
	public void setPenColor(int penColor)
	{
		if (mCaptureView != null)
		{
			mCaptureView.setPenColor(penColor);
		}
	}

	@Override
	public void setPenStroker(int strokerType)
	{
		if (mCaptureView != null)
		{
			mCaptureView.setPenStroker(strokerType);
		}
	}

	@Override
	public void setPenWidth(float penWidth)
	{
		if (mCaptureView != null)
		{
			mCaptureView.setPenWidth(penWidth);
		}
	}
}
