package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.tutorial.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Tip panel with two description labels and two images loaded from the assets.
 */
public class TutorialContentTipView extends FrameLayout
{
	private TextView mFirstDescriptionView;
	private TextView mSecondDescriptionView;

	private ImageView mFirstImage;
	private ImageView mSecondImage;

	private boolean mIsAlreadyVisible;

	private List<String> mImageNames;

	private int mImageHeight;

	/**
	 * An image name "x" resolves to the asset "tutorial/images/x.png".
	 */
	private final String IMAGE_FILE_EXTENSION = ".png";
	private String IMAGE_BASE_PATH = "tutorial/images/";

	public TutorialContentTipView(Context context)
	{
		super(context);
		initialize(context);
	}

	public TutorialContentTipView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize(context);
	}

	public void initialize(@NonNull Context context)
	{
		// Prepare the shown items
		View.inflate(context, R.layout.tutorial_view_tip, this);

		mFirstDescriptionView = findViewById(R.id.tutorial_learn_training_tips_content_label_first);
		mSecondDescriptionView = findViewById(R.id.tutorial_learn_training_tips_content_label_second);

		mFirstImage = findViewById(R.id.tutorial_view_tips_first_image);

		mSecondImage = findViewById(R.id.tutorial_view_tips_second_image);

		// The integer resource is used directly as a pixel height.
		mImageHeight = context.getResources().getInteger(R.integer.toolbar_tips_image_height);

		mIsAlreadyVisible = false;
	}

	/**
	 * Requires at least two image names and two descriptions. Content is only filled in when the
	 * view was hidden, so a call while visible keeps the old content. Returns true only when this
	 * call made the view visible.
	 */
	public boolean showTip(@NonNull Context context, @NonNull List<String> imageNames, @NonNull List<String> descriptions)
	{
		boolean wasHidden = !mIsAlreadyVisible;

		if (wasHidden)
		{
			// Keeps a reference to the caller's list rather than a copy.
			mImageNames = imageNames;
			mFirstDescriptionView.setText(descriptions.get(0));
			mSecondDescriptionView.setText(descriptions.get(1));

			updateUI(context);

			setVisibility(View.VISIBLE);
		}

		mIsAlreadyVisible = true;
		return wasHidden;
	}

	/**
	 * Safe to call repeatedly; only the first call after showTip hides the view.
	 */
	public void hide()
	{
		if (mIsAlreadyVisible)
		{
			mIsAlreadyVisible = false;
			setVisibility(View.GONE);
		}
	}

	public void reset()
	{
		setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.tuto_tips_default, getContext()
				.getTheme()));
	}

	private void updateUI(Context context)
	{
		createImages(context);
	}

	/**
	 * Resize a given drawable to a given size.
	 *
	 * @param context    Resource
	 * @param image      Drawable to resize
	 * @param targetSize Target size
	 *
	 * @return Resized drawable
	 */
	private static Drawable resizeDrawable(Context context, Drawable image, Size targetSize)
	{
		int newWidth = targetSize.getWidth();
		int newHeight = targetSize.getHeight();

		Bitmap d = ((BitmapDrawable) image).getBitmap();
		Bitmap bitmapResized = Bitmap.createScaledBitmap(d, newWidth, newHeight, false);

		Drawable newImage = new BitmapDrawable(context.getResources(), bitmapResized);

		return newImage;
	}

	/**
	 * Load the two tip images from the assets, resize them and add them to the UI.
	 *
	 * @param context Context used to access the assets
	 */
	private void createImages(Context context)
	{
		// Get the images to show
		try
		{
			Size targetSize;

			// First image
			String firstImageName = mImageNames.get(0);
			String firstImagePath = IMAGE_BASE_PATH + firstImageName + IMAGE_FILE_EXTENSION;

			Drawable firstImage;
			try (InputStream firstStream = context.getAssets().open(firstImagePath))
			{
				firstImage = Drawable.createFromStream(firstStream, null);
			}

			// A height of 100 gives 180 x 100.
			targetSize = new Size(Math.round(mImageHeight * 1.8f), mImageHeight); // Width to height ratio of 1.8

			firstImage = resizeDrawable(context, firstImage, targetSize);
			mFirstImage.setImageDrawable(firstImage);

			// Second image
			String secondImageName = mImageNames.get(1);
			String secondImagePath = IMAGE_BASE_PATH + secondImageName + IMAGE_FILE_EXTENSION;

			Drawable secondImage;
			try (InputStream secondStream = context.getAssets().open(secondImagePath))
			{
				secondImage = Drawable.createFromStream(secondStream, null);
			}

			targetSize = new Size(Math.round(mImageHeight * 1.8f), mImageHeight); // Width to height ratio of 1.8

			secondImage = resizeDrawable(context, secondImage, targetSize);
			mSecondImage.setImageDrawable(secondImage);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Create a FrameLayout containing an ImageView with the desired content.
	 *
	 * @param context The context used to create the view
	 * @param image   The image to be shown in the ImageView
	 *
	 * @return FrameLayout containing the image at desired height.
	 */
	private FrameLayout createImageView(Context context, @NonNull Drawable image)
	{
		FrameLayout frameLayout = new FrameLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.height = mImageHeight;
		frameLayout.setLayoutParams(layoutParams);

		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		imageView.setImageDrawable(image);

		frameLayout.addView(imageView);

		return frameLayout;
	}
}
