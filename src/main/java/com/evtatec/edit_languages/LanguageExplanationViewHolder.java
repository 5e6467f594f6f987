/*
 * Holds the explanation row, inflated from a fixed layout; bind has nothing to set.
 */
package com.evtatec.edit_languages;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.nebo.rmc.ui.R;

class LanguageExplanationViewHolder extends RecyclerView.ViewHolder {

  LanguageExplanationViewHolder(ViewGroup parent) {
    // Passing false leaves attaching the row to RecyclerView itself.
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.rmc_languages_explanation, parent,
        false));
  }

  void bind() {
  }
}
