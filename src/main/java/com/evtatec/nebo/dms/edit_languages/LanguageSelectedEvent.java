/*
 * Event posted on MainThreadBus after a language download succeeds, carrying that language.
 */
package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

public class LanguageSelectedEvent
{
  public Language language;

  public LanguageSelectedEvent(Language language)
  {
    this.language = language;
  }
}
