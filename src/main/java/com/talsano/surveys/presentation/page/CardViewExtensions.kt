package com.talsano.surveys.presentation.page

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.updateLayoutParams

/**
 * A card that is not full screen takes only the height of its content, at the bottom of the
 * screen; a full screen card fills it.
 */
internal fun CardView.adjustCardHeightToPresentationStyle(shouldScaleCard: Boolean) {
    updateLayoutParams<ViewGroup.LayoutParams> {
        height = if (shouldScaleCard) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }
    radius = if (shouldScaleCard) resources.getDimension(com.talsano.surveys.R.dimen.talsano_micro_corner_radius) else 0f
}
