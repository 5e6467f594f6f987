package com.talsano.surveys.presentation.page.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.widget.MicroSubmitView

/**
 * Submit is render-only (no bind input); the submit view is exposed directly.
 */
class SubmitViewHolder(
    val submitView: MicroSubmitView
) : RecyclerView.ViewHolder(submitView)
