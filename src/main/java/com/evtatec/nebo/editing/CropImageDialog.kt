/*
 * Shows a non-cancelable dialog that embeds a uCrop fragment to crop the image at a source URI
 * into a destination URI, and reports the outcome through the fragment result API under
 * REQUEST_KEY. Callers build it with newInstance, which stores both URIs as strings plus an
 * existing flag in the arguments. onCreateView reads them back, adds the UCropFragment as a child
 * and wires the OK and Cancel buttons. The child reports progress and completion through the
 * UCropFragmentCallback methods, and onCropFinish packs the result bundle and dismisses the
 * dialog.
 */
package com.evtatec.nebo.editing

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.nebo.R
import com.evtatec.nebo.databinding.CropImageDialogBinding
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

class CropImageDialog : DialogFragment(), UCropFragmentCallback {

    private lateinit var fragment: UCropFragment

    private lateinit var binding: CropImageDialogBinding

    /**
     * Resolved on first use; the application context must implement TechnicalLoggerProvider,
     * otherwise the cast throws.
     */
    private val logger: TechnicalLogger by lazy {
        (context?.applicationContext as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    /**
     * Parsed again from the argument string on every access; null when the argument is missing.
     */
    private val srcUri: Uri? get() = requireArguments().getString(IMAGE_TO_CROP_URI_KEY)?.toUri()

    private val dstUri: Uri? get() = requireArguments().getString(IMAGE_CROPPED_URI_KEY)?.toUri()

    /**
     * Only passed through to the success result so the receiver knows whether the source was an
     * existing image; defaults to false.
     */
    private val existing: Boolean get() = requireArguments().getBoolean(IMAGE_TO_CROP_EXISTING_KEY, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CropImageDialogBinding.inflate(inflater, container, false)

        // Back presses and outside taps are ignored, so the dialog closes only through Cancel, a
        // finished crop or a setup failure.
        isCancelable = false

        val displayMetrics = ScreenUtils.getFixedDisplayMetrics(context)

        // Screens shorter than 600 dp hide uCrop's bottom controls to leave room for the crop
        // area.
        val isBottomControlsHidden = ScreenUtils.pxToDp(context, displayMetrics.heightPixels) < 600

        srcUri?.let { srcUri ->
            dstUri?.let { dstUri ->
                setupFragment(srcUri, dstUri, isBottomControlsHidden)
                binding.okButton.setOnClickListener {
                    if (fragment.isAdded) {
                        // Cropping runs asynchronously and its outcome arrives in onCropFinish;
                        // the isAdded check ignores taps before the child fragment is attached.
                        fragment.cropAndSaveImage()
                    }
                }
                binding.cancelButton.setOnClickListener {
                    // Cancel sends an explicit false success flag before dismissing.
                    setFragmentResult(REQUEST_KEY, bundleOf(RESULT_SUCCESS_KEY to false))
                    dismiss()
                }
            } ?: run {
                // Setup failures are logged and close the dialog without setting any fragment
                // result.
                logger::logError.invoke(IllegalStateException("Crop image, invalid destination uri: $srcUri"))
                dismiss()
            }

            // limit max height
            binding.fragmentContainer.apply {
                layoutParams = layoutParams.also {
                    // Caps the crop area at half the screen height, for example 1200 px on a
                    // display 2400 px tall.
                    it.height = displayMetrics.heightPixels / 2
                }
            }
        } ?: run {
            logger::logError.invoke(IllegalStateException("Crop image, invalid source uri: $srcUri"))
            dismiss()
        }

        return binding.root
    }

    fun show(manager: FragmentManager) {
        showAtMostOnce(manager, TAG)
    }

    private fun setupFragment(srcUri: Uri, dstUri: Uri, isBottomControlsHidden: Boolean) {
        // Builds the standard uCrop intent only to reuse its extras bundle as the fragment
        // arguments, then overrides options in that bundle.
        UCrop.of(srcUri, dstUri)
            .getIntent(requireContext())
            .extras
            ?.also { extras ->
                extras.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true)
                // Free style crop lets the user resize the frame freely; the bottom controls
                // follow the height check from onCreateView.
                extras.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, isBottomControlsHidden)
                val typedValue = TypedValue()
                requireContext().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
                // The theme's colorPrimary is resolved and stored as the active control widget
                // color.
                extras.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", typedValue.data)
                UCropFragment.newInstance(extras).also {
                    fragment = it
                }.also {
                    // commitAllowingStateLoss lets the child be added even after state was saved,
                    // at the cost of the transaction not being restored.
                    childFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, it, "UCropFragment")
                        .commitAllowingStateLoss()
                }
            }
            ?: run {
                logger::logError.invoke(IllegalStateException("UCrop intent extras is null"))
                dismiss()
            }
    }

    override fun loadingProgress(showLoader: Boolean) {
        // Disables OK while uCrop is working, so another crop cannot be started meanwhile.
        binding.okButton.isEnabled = !showLoader
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        val resultBundle: Bundle
        // A null result falls into the else branch like any code other than RESULT_OK.
        when (result?.mResultCode) {
            Activity.RESULT_OK -> {
                resultBundle = bundleOf(RESULT_SUCCESS_KEY to true)
                // Only the path of the destination URI is returned, not the full URI string.
                dstUri?.path?.let { resultBundle.putString(IMAGE_CROPPED_URI_KEY, it) }
                resultBundle.putBoolean(IMAGE_TO_CROP_EXISTING_KEY, existing) // Convey if image to crop is an existing image.
            }

            else -> {
                // The failure bundle has no RESULT_SUCCESS_KEY, so a receiver reading it with a
                // false default sees failure.
                resultBundle = Bundle()
                // API 33 added the typed getSerializableExtra; older versions use the deprecated
                // untyped call and a cast.
                val error: Throwable? = if (Build.VERSION.SDK_INT >= 33) {
                    result?.mResultData?.getSerializableExtra("com.yalantis.ucrop.Error", Throwable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result?.mResultData?.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                }
                error?.let {
                    logger.logError(IllegalStateException(it))
                }
            }
        }
        setFragmentResult(REQUEST_KEY, resultBundle)
        dismiss()
    }

    companion object {

        const val TAG = "CropImageDialog"

        const val REQUEST_KEY = "CropImageDialog_REQUEST_KEY"

        const val CROPPED_IMAGE_FILENAME = "cropped_image"

        /**
         * Use RESULT_SUCCESS_KEY only to know if the user successfully cropped the image or not.
         */
        const val RESULT_SUCCESS_KEY = "RESULT_KEY"

        const val IMAGE_CROPPED_URI_KEY = "IMAGE_CROPPED_URI_KEY"

        const val IMAGE_TO_CROP_URI_KEY = "imageToCropUriKey"

        const val IMAGE_TO_CROP_EXISTING_KEY = "imageToCropExistingKey"

        /**
         * URIs are stored as strings and parsed back by srcUri and dstUri.
         */
        fun newInstance(srcUri: Uri, dstUri: Uri, existing: Boolean): CropImageDialog {
            return CropImageDialog().also {
                it.arguments = bundleOf(
                    IMAGE_TO_CROP_URI_KEY to srcUri.toString(),
                    IMAGE_CROPPED_URI_KEY to dstUri.toString(),
                    IMAGE_TO_CROP_EXISTING_KEY to existing) // Convey if image to crop is an existing image.
            }
        }
    }
}
