package com.evtatec.nebo.videotutorial

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

/**
 * A base [DialogFragment] that shows a set of video slides.
 *
 * When the fragment is done showing all the slides and the user is clicking on the DONE button, the
 * following result is sent to the [parentFragmentManager]:
 *
 * * Request key: [TUTORIAL_DIALOG_REQUEST_KEY]
 * * Key: [TUTORIAL_DIALOG_RESULT_KEY]
 * * Value: [Boolean] `true`
 *
 * As long as the DONE button is not clicked, the fragment is recreated when the device is rotated,
 * hence it must be instantiated with arguments so that these arguments are automatically saved and
 * restored with its state. To instantiate it, follow the `newInstance` pattern used in [TutorialSlideFragment].
 *
 * If this fragment is shown as a dialog, then a call to [Dialog.dismiss] is internally
 * done. Otherwise the host activity is set to result [Activity.RESULT_OK] and then finished.
 */
abstract class TutorialFragment : DialogFragment(), ViewPager.OnPageChangeListener {

	companion object {
		const val TAG = "TutorialFragment"

		const val TUTORIAL_DIALOG_REQUEST_KEY = "${TAG}_DIALOG_REQUEST_KEY"
		const val TUTORIAL_DIALOG_RESULT_KEY = "${TAG}_DIALOG_RESULT_KEY"
	}

	/**
	 * The flag indicating whether the current tutorial execution is part of the first launch process.
	 *
	 * It is computed when the fragment views are created and used when changing the state of the next steps
	 * navigation buttons.
	 */
	private var firstLaunch: Boolean = false

	/**
	 * The pager adapter to be assigned to the [viewPager].
	 */
	private lateinit var tutorialPagerAdapter: TutorialPagerAdapter

	/**
	 * The toolbar that displays the title of the tutorial.
	 *
	 * @see title
	 */
	private lateinit var toolbar: Toolbar

	/**
	 * The view pager that is responsible for the control of the slides on screen.
	 *
	 * @see pageIndicator
	 */
	private lateinit var viewPager: ViewPager

	/**
	 * The page indicator that presents a control to navigate between slides with.
	 *
	 * @see viewPager
	 */
	private lateinit var pageIndicator: PageIndicator

	/**
	 * The button used to complete the tutorial.
	 */
	private lateinit var doneButton: View

	/**
	 * The button used to move to the next slide.
	 */
	private lateinit var nextButton: View

	/**
	 * The button used to move to the previous slide.
	 */
	private lateinit var backButton: View

	/**
	 * The data about the tutorial slides to load in the view pager.
	 */
	abstract val data: Array<TutorialData>

	/**
	 * The string resource for the title of the tutorial fragment.
	 */
	@get:StringRes
	abstract val title: Int

	/**
	 * `true` if this tutorial has already been completed once, `false` otherwise.
	 * To use this fragment as an in-app help, you can always return `false`.
	 */
	abstract val isCompleted: Boolean

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_FRAME, theme)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireActivity(), 0)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Compute the first launch flag
		firstLaunch = isCompleted

		val view = inflater.inflate(R.layout.tutorial_fragment, container, false)
				?: throw IllegalArgumentException("Required value was null.")

		// Extract the reference to the media player configurer
		val mediaPlayerConfigurer = (requireActivity().application as IMediaPlayerConfigurer.Provider).getMediaPlayerConfigurer()

		// Initialize the adapter
		tutorialPagerAdapter = TutorialPagerAdapter(childFragmentManager, mediaPlayerConfigurer, data)

		// Keep or hide the toolbar depending on whether a title has been supplied, or not
		view.findViewById<View>(R.id.tutorial_title_appbar).visibility = if (title != 0) View.VISIBLE else View.GONE

		toolbar = view.findViewById(R.id.tutorial_title)
		// Set the toolbar title
		if (title != 0) {
			toolbar.setTitle(title)
		} else {
			toolbar.title = null
		}

		viewPager = view.findViewById(R.id.tutorial_pager)
		// Set the pager adapter
		viewPager.adapter = tutorialPagerAdapter
		// Restore the current slide index if it was set
		val firstSlideIndex = savedInstanceState?.getInt(CURRENT_STEP_KEY, 0) ?: 0
		// The adapter is assigned first so the restored index (0 on a fresh start) selects one of
		// the slides of data.
		viewPager.currentItem = firstSlideIndex

		pageIndicator = view.findViewById(R.id.tutorial_pager_indicator)

		doneButton = view.findViewById(R.id.tutorial_done_button)
		nextButton = view.findViewById(R.id.tutorial_next_button)
		backButton = view.findViewById(R.id.tutorial_back_button)

		// dialog is null when the fragment is embedded rather than shown as a dialog; the window
		// setup below then does not run.
		dialog?.let { nonNullDialog ->
			// Hide the dialog title
			nonNullDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
			// Allow hiding the popup by tapping outside its viewing area
			nonNullDialog.setCanceledOnTouchOutside(true)

			nonNullDialog.window?.let { dialogWindow ->
				val isFullScreen = resources.getBoolean(R.bool.video_tutorial_fullscreen)

				if (isFullScreen) {
					// Display this tutorial on the whole screen
					dialogWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
					dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				} else {
					// Compute the max allowable tutorial dialog size taking the activity window size and the preference maximum dimension into account
					activity?.window?.decorView?.let { decorView ->
						decorView.post {
							// The posted block can run after the fragment is detached, where
							// reading resources would throw.
							if (isAdded) {
								val maxSize = resources.getDimensionPixelSize(R.dimen.tutorial_dialog_max_size)
								val controlBarSize = resources.getDimensionPixelSize(R.dimen.tutorial_control_bar_size)

								val dialogWidth = decorView.measuredWidth.coerceAtMost(maxSize)
								// Only the slide area is capped, so the window can exceed maxSize
								// by controlBarSize. With a 1080x1920 decor, maxSize 800 and
								// controlBarSize 100, the layout is 800x900.
								val dialogHeight = decorView.measuredHeight.coerceAtMost(maxSize) + controlBarSize

								dialogWindow.setLayout(dialogWidth, dialogHeight)
							}
						}
					}
				}
			}
		}

		return view
	}

	override fun onStart() {
		super.onStart()

		// With a single slide the indicator is neither shown nor attached, so this fragment gets
		// no page change callbacks from it.
		if (data.size > 1) {
			pageIndicator.setPageChangeListener(this)
			pageIndicator.setViewPager(viewPager)
			pageIndicator.visibility = View.VISIBLE
		} else {
			pageIndicator.visibility = View.GONE
		}

		doneButton.setOnClickListener { onDoneButtonClicked() }
		nextButton.setOnClickListener { onNextButtonClicked() }
		backButton.setOnClickListener { onBackButtonClicked() }

		// No page selection is reported for the initial or restored item, so the buttons are set
		// here for it.
		updateButtonsState(viewPager.currentItem)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
	}

	private fun updateButtonsState(position: Int) {
		backButton.visibility = if (position == 0) View.GONE else View.VISIBLE
		nextButton.visibility = if (position == tutorialPagerAdapter.count - 1) View.GONE else View.VISIBLE
		// Done shows only on the last slide and only when firstLaunch, taken from isCompleted, is
		// true. With 3 slides at position 2: back visible, next gone.
		doneButton.visibility = if (firstLaunch && position == tutorialPagerAdapter.count - 1) View.VISIBLE else View.GONE
	}

	private fun onDoneButtonClicked() {
		val result = Bundle().apply {
			putBoolean(TUTORIAL_DIALOG_RESULT_KEY, true)
		}
		// The result is posted before dismissing or finishing, while the parent fragment manager
		// is still reachable.
		parentFragmentManager.setFragmentResult(TUTORIAL_DIALOG_REQUEST_KEY, result)
		if (dialog != null) {
			dialog?.dismiss()
		} else {
			// If the fragment is already detached, nothing is dismissed or finished.
			activity?.let { host ->
				host.setResult(Activity.RESULT_OK)
				host.finish()
			}
		}
	}

	private fun onNextButtonClicked() {
		viewPager.currentItem.let { currentItem ->
			if (currentItem + 1 < tutorialPagerAdapter.count) {
				viewPager.setCurrentItem(currentItem + 1)
			}
		}
	}

	private fun onBackButtonClicked() {
		viewPager.currentItem.let { currentItem ->
			if (currentItem - 1 >= 0) {
				viewPager.setCurrentItem(currentItem - 1)
			}
		}
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		// Not used
	}

	override fun onPageSelected(position: Int) {
		// getItem returns the cached slide for this position when one has been instantiated.
		tutorialPagerAdapter.getItem(position).restartVideo()
		updateButtonsState(position)
	}

	override fun onPageScrollStateChanged(state: Int) {
		// Not used
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Read back in onCreateView to restore the slide after recreation.
		outState.putInt(CURRENT_STEP_KEY, viewPager.currentItem)
	}

	override fun onStop() {
		// Mirrors onStart, which sets all these again when the fragment restarts.
		dialog?.setOnCancelListener(null)
		doneButton.setOnClickListener(null)
		nextButton.setOnClickListener(null)
		backButton.setOnClickListener(null)
		pageIndicator.setViewPager(null)
		pageIndicator.setPageChangeListener(null)
		super.onStop()
	}

	override fun onDestroy() {
		// Slides instantiated after this point receive a null configurer.
		tutorialPagerAdapter.resetMediaPlayerConfigurer()
		super.onDestroy()
	}
}

private const val CURRENT_STEP_KEY = "CURRENT_STEP_KEY"
