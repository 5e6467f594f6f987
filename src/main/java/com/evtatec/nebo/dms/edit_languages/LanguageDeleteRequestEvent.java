/*
 * Event posted on MainThreadBus just before a language removal starts, carrying that language.
 */
package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

public class LanguageDeleteRequestEvent
{
  public Language language;

  public LanguageDeleteRequestEvent(Language language)
  {
    this.language = language;
  }
}
