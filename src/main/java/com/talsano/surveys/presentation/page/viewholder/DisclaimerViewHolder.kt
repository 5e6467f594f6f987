package com.talsano.surveys.presentation.page.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.widget.MicroDisclaimerView

/**
 * Disclaimer is render-only (no bind input); the disclaimer view is exposed directly.
 */
class DisclaimerViewHolder(
    val disclaimerView: MicroDisclaimerView
) : RecyclerView.ViewHolder(disclaimerView)
