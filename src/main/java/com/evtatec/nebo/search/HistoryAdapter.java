/*
 * Lists search history strings and appends one extra clear row after them when there is at least
 * one string. Positions below the stored count map to history entries, and the position equal to
 * it is the clear row. The clear row gets its own layout and view type, so recycled rows never mix
 * the two kinds.
 */
package com.evtatec.nebo.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.nebo.R;

public class HistoryAdapter extends ArrayAdapter<String>
{
  private static final int HISTORY_ITEM_TYPE = 0;

  private static final int HISTORY_CLEAR_TYPE = 1;

  private LayoutInflater mLayoutInflater;

  public HistoryAdapter(@NonNull Context context)
  {
    // Passes -1 as the resource id, since getView inflates its own layouts and never uses the
    // ArrayAdapter default.
    super(context, -1);

    mLayoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    // Example: three stored strings give a count of four, with positions 0 to 2 showing history
    // and position 3 the clear row. An empty list gives zero, so no clear row appears.
    int count = super.getCount();
    if (super.getCount() > 0)
    {
      ++count; // for clear button
    }
    return count;
  }

  public boolean isClearItem(int position)
  {
    return position == super.getCount();
  }

  @Override
  public String getItem(int position)
  {
    // Returns an empty string for the clear row, which has no backing entry in the array.
    return isClearItem(position) ? "" : super.getItem(position);
  }

  @Override
  public int getViewTypeCount()
  {
    return 2; // items & clear button
  }

  @Override
  public int getItemViewType(int position)
  {
    return isClearItem(position) ? HISTORY_CLEAR_TYPE : HISTORY_ITEM_TYPE;
  }

  @Override
  @NonNull
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
  {
    boolean clearItem = isClearItem(position);
    // A recycled convertView already matches this row's layout, because getItemViewType keeps the
    // two kinds apart.
    if (convertView == null)
    {
      int layoutRes = clearItem ? R.layout.history_item_clear : R.layout.history_item;
      convertView = mLayoutInflater.inflate(layoutRes, parent, false);
    }
    // The clear row is shown exactly as inflated, with no text set.
    if (!clearItem)
    {
      TextView textView = convertView.findViewById(R.id.history_item_text);
      textView.setText(getItem(position));
    }
    return convertView;
  }
}
