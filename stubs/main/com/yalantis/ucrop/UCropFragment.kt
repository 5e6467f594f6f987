// Stand-in for uCrop's crop fragment (see UCrop.kt): shows the source image, where a drag sets the
// kept area (from where the finger goes down to where it comes up; without one the whole image is
// kept), and on cropAndSaveImage writes that area to the destination as a PNG, then reports to the
// parent fragment or activity that implements UCropFragmentCallback.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import java.io.FileOutputStream
import kotlin.math.roundToInt

class UCropFragment : Fragment() {

    class UCropResult(@JvmField var mResultCode: Int, @JvmField var mResultData: Intent?)

    private var callback: UCropFragmentCallback? = null

    /** The kept area, in the image's pixels; null keeps the whole image. */
    private var kept: Rect? = null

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
            var down: IntArray? = null
            setOnTouchListener { _, event ->
                val point = imagePoint(this, event.x, event.y)
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> down = point
                    MotionEvent.ACTION_UP -> down?.let { start ->
                        kept = Rect(minOf(start[0], point[0]), minOf(start[1], point[1]), maxOf(start[0], point[0]), maxOf(start[1], point[1]))
                    }
                }
                true
            }
        }

    /** The image pixel under a point of the view. */
    private fun imagePoint(view: ImageView, x: Float, y: Float): IntArray {
        val point = floatArrayOf(x - view.paddingLeft, y - view.paddingTop)
        Matrix().also { view.imageMatrix.invert(it) }.mapPoints(point)
        val drawable = view.drawable as BitmapDrawable
        val scale = drawable.bitmap.width.toFloat() / drawable.intrinsicWidth
        return intArrayOf((point[0] * scale).roundToInt(), (point[1] * scale).roundToInt())
    }

    fun cropAndSaveImage() {
        callback?.loadingProgress(true)
        val result = try {
            val whole = readBitmap(requireNotNull(source)) ?: error("The image can't be read")
            val area = kept?.let { Rect(it) }?.takeIf { it.intersect(0, 0, whole.width, whole.height) }
            val bitmap = area?.let { Bitmap.createBitmap(whole, it.left, it.top, it.width(), it.height()) } ?: whole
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
