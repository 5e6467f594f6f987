/*
 * Spinner adapter for DisplayableLocale items that can reserve a last, invalid entry as a hint.
 * updateLanguages sorts the given list, replaces the contents and appends a null-locale entry when
 * the hint is on or the list is empty. getView shows the hint text for that entry, and
 * getDropDownView hides it from the open list with a zero-height view that is gone. setEnabled
 * takes effect only in views returned by later getView calls.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtatec.nebo.dms.R;

import java.util.Collections;
import java.util.List;

public class LanguagesAdapter extends ArrayAdapter<DisplayableLocale>
{

  private final boolean mWithHint;
  private boolean mIsEnabled;

  public LanguagesAdapter(Context context, List<DisplayableLocale> list, boolean withHint)
  {
    super(context, R.layout.item_spinner, list);
    setDropDownViewResource(R.layout.item_spinner_dropdown);
    mWithHint = withHint;
    mIsEnabled = true;
  }

  public void setEnabled(boolean enabled)
  {
    mIsEnabled = enabled;
  }

  public void updateLanguages(List<DisplayableLocale> languages)
  {
    // Sorting changes the caller's list in place, putting valid locales in order of their shown
    // name.
    Collections.sort(languages);
    clear();
    addAll(languages);
    // add an invalid entry used as hint when requested or when there is no language
    if (mWithHint || languages.isEmpty())
    {
      add(new DisplayableLocale(null, null));
    }
  }

  @Override
  public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent)
  {
    // Only the last row is hidden, which is where updateLanguages puts the hint. Without the hint,
    // the entry appended for an empty list stays visible with an empty name.
    if (!isEmpty() && mWithHint && position == getCount() - 1)
    {
      TextView textView = new TextView(getContext());
      textView.setHeight(0);
      textView.setVisibility(View.GONE);
      return textView;
    }
    else
    {
      // A null convertView makes each drop-down row inflate fresh, so a recycled view such as the
      // zero-height hint view is never reused.
      return super.getDropDownView(position, null, parent);
    }
  }

  @Override
  @NonNull
  public View getView(int position, View convertView, @NonNull ViewGroup parent)
  {
    Context context = getContext();

    TextView textView;
    if (convertView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(context);
      textView = (TextView) inflater.inflate(R.layout.item_spinner, parent, false);
    }
    else
    {
      textView = (TextView) convertView;
    }

    DisplayableLocale locale = getItem(position);
    if (mWithHint && !locale.isValid())
    {
      textView.setText(context.getString(R.string.dialog_notebook_language_hint));
    }
    else
    {
      textView.setText(locale.toString());
    }

    textView.setEnabled(mIsEnabled);
    return textView;
  }

  public int getPosition(String locale)
  {
    // Returns the first index whose locale equals the argument, or -1. A null argument never
    // matches, since invalid entries are skipped.
    for (int i = 0; i < super.getCount(); i++)
    {
      String actualLocale = getItem(i).getLocale();
      if (actualLocale != null && actualLocale.equals(locale))
      {
        return i;
      }
    }
    return -1;
  }
}
