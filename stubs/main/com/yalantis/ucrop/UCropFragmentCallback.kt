// Stand-in for uCrop's fragment callback (see UCrop.kt): what the host of a UCropFragment hears.
package com.yalantis.ucrop

interface UCropFragmentCallback {
    fun loadingProgress(showLoader: Boolean)
    fun onCropFinish(result: UCropFragment.UCropResult?)
}
