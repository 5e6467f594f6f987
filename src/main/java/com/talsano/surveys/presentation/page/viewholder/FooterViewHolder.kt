package com.talsano.surveys.presentation.page.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter

/**
 * Footer is render-only (no bind input).
 */
class FooterViewHolder(footerView: MicroSurveyFooter) :
    RecyclerView.ViewHolder(footerView)
