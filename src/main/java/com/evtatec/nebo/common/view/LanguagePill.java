/*
 * Shows a language tag in upper case as a pill and hides itself when there is no tag. The Locale
 * overloads build a hyphenated tag, and every setter ends in setLanguage(String, boolean).
 */
package com.evtatec.nebo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class LanguagePill extends TextView {
  public LanguagePill(Context context) {
    super(context);
  }

  public LanguagePill(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LanguagePill(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setLanguage(String language) {
    setLanguage(language, false);
  }

  public void setLanguage(Locale locale) {
    setLanguage(locale, false);
  }

  public void setLanguage(Locale locale, boolean discardRegion) {
    // A Locale for French in Canada gives "fr-CA"; with no country it gives only "fr".
    String  bcp47 = locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    setLanguage(bcp47, discardRegion);
  }

  @Override
  public void setVisibility(int visibility) {
    // A request to show the pill is ignored while getText() equals the empty string, so an empty
    // pill cannot become visible.
    if (visibility == View.VISIBLE && "".equals(getText()) ){
      return;
    }
    super.setVisibility(visibility);
  }

  public void setLanguage(String bcp47tag, boolean discardRegion) {
    if (bcp47tag == null) {
      setText("");
      setVisibility(View.GONE);
      return;
    }
    String languageTag = bcp47tag.replace('_', '-');
    int regionSep = languageTag.lastIndexOf('-');
    // Drops the last hyphen-separated subtag: "zh_Hant_TW" becomes "zh-Hant-TW", then "zh-Hant". A
    // tag with no hyphen is kept whole.
    if (discardRegion && regionSep != -1) {
      languageTag = languageTag.substring(0, regionSep);
    }

    // the language tag is displayed in upper case
    languageTag = languageTag.toUpperCase(Locale.getDefault());
    setText(languageTag);
    setVisibility(View.VISIBLE);
  }
}
