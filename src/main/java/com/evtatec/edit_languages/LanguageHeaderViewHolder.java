/*
 * Shows a section title whose plural text depends on the section type and the row count. The
 * static getLayoutRes and bindHeader let the sticky header view be inflated and filled without a
 * holder. bind sends holder rows through the same code, so both paths show the same title.
 */
package com.evtatec.edit_languages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.nebo.rmc.ui.R;

class LanguageHeaderViewHolder extends RecyclerView.ViewHolder {

  public enum HeaderType {
    HEADER_SUGGESTED_ID,
    HEADER_INSTALLED_ID,
    HEADER_AVAILABLE_ID
  }

  LanguageHeaderViewHolder(ViewGroup parent) {
    this(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
  }

  private LanguageHeaderViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  void bind(HeaderType type, int nb) {
    bindHeader(itemView, type, nb);
  }

  static int getLayoutRes() {
    return R.layout.rmc_item_header;
  }

  static void bindHeader(final View headerView, HeaderType type, int nb) {
    final Context context = headerView.getContext();
    TextView title = headerView.findViewById(R.id.resourcemanager_title);
    // A value of -1 means no section was matched, and the title is then left as it was.
    int pluralsId = -1;
    switch (type) {
      case HEADER_SUGGESTED_ID: pluralsId = R.plurals.resourcemanager_suggested_section_title; break;
      case HEADER_INSTALLED_ID: pluralsId = R.plurals.resourcemanager_installed_section_title; break;
      case HEADER_AVAILABLE_ID: pluralsId = R.plurals.resourcemanager_available_section_title; break;
    }
    if (pluralsId != -1) {
      // nb is passed twice: once to pick the plural form and once as the format argument, so a
      // count of 1 picks the singular text and prints 1.
      title.setText(context.getResources().getQuantityString(pluralsId, nb, nb));
    }
  }
}
