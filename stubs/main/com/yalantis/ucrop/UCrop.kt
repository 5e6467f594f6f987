// Stand-in for uCrop (com.yalantis:ucrop): the served 2.2.0 has no UCropFragment, which the image
// crop dialog hosts. Only the members the app calls: the builder that packs the source and
// destination into an intent, and the option keys the dialog sets.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    fun getIntent(context: Context): Intent = Intent().putExtras(Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    })

    class Options {
        companion object {
            const val EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop"
            const val EXTRA_HIDE_BOTTOM_CONTROLS = "com.yalantis.ucrop.HideBottomControls"
        }
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        const val RESULT_ERROR = 96

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}
