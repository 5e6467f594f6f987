// Stand-in for uCrop's crop fragment (see UCrop.kt): shows the source image and, on
// cropAndSaveImage, writes the kept area (the whole image: this stand-in has no crop frame to
// drag) to the destination as a PNG, then reports to the parent fragment or activity that
// implements UCropFragmentCallback.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import java.io.FileOutputStream

class UCropFragment : Fragment() {

    class UCropResult(@JvmField var mResultCode: Int, @JvmField var mResultData: Intent?)

    private var callback: UCropFragmentCallback? = null

    private val source: Uri? get() = BundleCompat.getParcelable(requireArguments(), UCrop.EXTRA_INPUT_URI, Uri::class.java)
    private val destination: Uri? get() = BundleCompat.getParcelable(requireArguments(), UCrop.EXTRA_OUTPUT_URI, Uri::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = (parentFragment as? UCropFragmentCallback) ?: (context as? UCropFragmentCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            source?.let { uri -> setImageBitmap(readBitmap(uri)) }
        }

    fun cropAndSaveImage() {
        callback?.loadingProgress(true)
        val result = try {
            val bitmap = readBitmap(requireNotNull(source)) ?: error("The image can't be read")
            val output = requireNotNull(destination?.path) { "No destination" }
            FileOutputStream(output).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            UCropResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } catch (e: Exception) {
            UCropResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        callback?.loadingProgress(false)
        callback?.onCropFinish(result)
    }

    private fun readBitmap(uri: Uri): Bitmap? =
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): UCropFragment = UCropFragment().apply { arguments = bundle }
    }
}
